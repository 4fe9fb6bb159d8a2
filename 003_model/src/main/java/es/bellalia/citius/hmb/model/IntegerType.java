package es.bellalia.citius.hmb.model;

/**
 * Class IntegerType
 */
public class IntegerType extends NativeDataObject {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#IntegerType";
    // Class attributes
    private Integer integerValue;

    // Default constructor
    public IntegerType() {
        super();
    }

    // Construct from URI
    public IntegerType(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public IntegerType(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setIntegerValue(Integer val) {
        // Boxed Integer: null until set. Unboxing a null read into an int throws
        // NullPointerException.
        integerValue = val;
    }

    public Integer getIntegerValue() {
        return this.integerValue;
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
