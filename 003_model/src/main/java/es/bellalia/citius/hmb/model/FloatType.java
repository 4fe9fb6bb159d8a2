package es.bellalia.citius.hmb.model;

/**
 * Class FloatType
 */
public class FloatType extends NativeDataObject {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#FloatType";
    // Class attributes
    private Float floatValue;

    // Default constructor
    public FloatType() {
        super();
    }

    // Construct from URI
    public FloatType(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public FloatType(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setFloatValue(Float val) {
        // Boxed Float: null until set. NaN and infinities are stored as given, with no range
        // check.
        floatValue = val;
    }

    public Float getFloatValue() {
        return this.floatValue;
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
