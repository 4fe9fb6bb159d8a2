package es.bellalia.citius.hmb.model;

/**
 * Class ChoicePathCondition
 */
public class ChoicePathCondition extends Thing {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#ChoicePathCondition";
    // Class attributes
    private String condition;
    private Integer pathIndex;

    // Default constructor
    public ChoicePathCondition() {
        super();
    }

    // Construct from URI
    public ChoicePathCondition(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public ChoicePathCondition(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setCondition(String val) {
        // Kept as plain text; nothing here parses or validates the condition.
        condition = val;
    }

    public String getCondition() {
        return this.condition;
    }

    public void setPathIndex(Integer val) {
        // Boxed and unchecked: null until set. It is not compared here against any number of
        // paths.
        pathIndex = val;
    }

    public Integer getPathIndex() {
        return this.pathIndex;
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
