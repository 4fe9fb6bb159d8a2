package es.bellalia.citius.hmb.model;

/**
 * Class AutomaticTask
 */
public class AutomaticTask extends Task {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#AutomaticTask";
    // Class attributes
    private Integer numberOfPaths;

    // Default constructor
    public AutomaticTask() {
        super();
    }

    // Construct from URI
    public AutomaticTask(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public AutomaticTask(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setNumberOfPaths(Integer val) {
        // Boxed Integer: null until set. Unboxing a null read into an int throws
        // NullPointerException.
        numberOfPaths = val;
    }

    public Integer getNumberOfPaths() {
        return this.numberOfPaths;
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        // No child nodes at this level.
        super.genURI();

    }

}
