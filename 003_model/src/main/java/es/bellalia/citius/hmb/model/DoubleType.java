package es.bellalia.citius.hmb.model;

/**
 * Class DoubleType
 */
public class DoubleType extends NativeDataObject {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#DoubleType";
    // Class attributes
    private Double doubleValue;

    // Default constructor
    public DoubleType() {
        super();
    }

    // Construct from URI
    public DoubleType(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public DoubleType(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setDoubleValue(Double val) {
        // Boxed Double: null until set. NaN and infinities are stored as given, with no check.
        doubleValue = val;
    }

    public Double getDoubleValue() {
        return this.doubleValue;
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
