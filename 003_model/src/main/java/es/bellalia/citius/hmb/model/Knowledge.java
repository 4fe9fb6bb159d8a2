package es.bellalia.citius.hmb.model;

/**
 * Class Knowledge
 */
public class Knowledge extends Thing {

    /**
     * Declares no fields. RDFS_CLASS is static, so which constant is read depends on the declared
     * type, not the runtime object.
     */
    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#Knowledge";

    // Default constructor
    public Knowledge() {
        super();
    }

    // Construct from URI
    public Knowledge(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public Knowledge(String URI, boolean formatted) {
        super(URI, false);
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
