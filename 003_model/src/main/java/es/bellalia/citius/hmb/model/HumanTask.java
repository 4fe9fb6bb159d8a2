package es.bellalia.citius.hmb.model;

/**
 * Class HumanTask
 */
public class HumanTask extends Task {

    /**
     * Adds no fields of its own; only its type and RDFS_CLASS set it apart from Task.
     */
    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#HumanTask";

    // Default constructor
    public HumanTask() {
        super();
    }

    // Construct from URI
    public HumanTask(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public HumanTask(String URI, boolean formatted) {
        super(URI, false);
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
