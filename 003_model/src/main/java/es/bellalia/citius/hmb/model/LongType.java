package es.bellalia.citius.hmb.model;

/**
 * Class LongType
 */
public class LongType extends NativeDataObject {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#LongType";
    // Class attributes
    private Long longValue;

    // Default constructor
    public LongType() {
        super();
    }

    // Construct from URI
    public LongType(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public LongType(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setLongValue(Long val) {
        // Boxed Long: null until set. Unboxing a null read into a long throws
        // NullPointerException.
        longValue = val;
    }

    public Long getLongValue() {
        return this.longValue;
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
