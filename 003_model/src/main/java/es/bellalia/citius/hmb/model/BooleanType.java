package es.bellalia.citius.hmb.model;

/**
 * Class BooleanType
 */
public class BooleanType extends NativeDataObject {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#BooleanType";
    // Class attributes
    private Boolean booleanValue;

    // Default constructor
    public BooleanType() {
        super();
    }

    // Construct from URI
    public BooleanType(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public BooleanType(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setBooleanValue(Boolean val) {
        // Boxed Boolean, so there are three states: true, false, and null until set. Using it
        // unchecked in a condition throws when null.
        booleanValue = val;
    }

    public Boolean getBooleanValue() {
        return this.booleanValue;
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
