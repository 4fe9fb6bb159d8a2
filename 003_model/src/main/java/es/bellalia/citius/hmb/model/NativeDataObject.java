package es.bellalia.citius.hmb.model;

/**
 * Class NativeDataObject
 */
public class NativeDataObject extends Sort {

    /**
     * Base of the typed value holders; each subclass adds one value field, and this class adds
     * none.
     */
    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#NativeDataObject";

    // Default constructor
    public NativeDataObject() {
        super();
    }

    // Construct from URI
    public NativeDataObject(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public NativeDataObject(String URI, boolean formatted) {
        super(URI, false);
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
