package es.bellalia.citius.hmb.model;

/**
 * Class ActionParameterValue
 */
public class ActionParameterValue extends Action {

    /**
     * Extends Action, so it also carries descriptor and parameter-value lists. Its genURI
     * therefore covers its descriptors as Action's does.
     */
    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#ActionParameterValue";

    // Default constructor
    public ActionParameterValue() {
        super();
    }

    // Construct from URI
    public ActionParameterValue(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public ActionParameterValue(String URI, boolean formatted) {
        super(URI, false);
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
