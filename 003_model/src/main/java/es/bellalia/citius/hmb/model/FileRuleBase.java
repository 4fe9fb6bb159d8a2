package es.bellalia.citius.hmb.model;

/**
 * Class FileRuleBase
 */
public class FileRuleBase extends RuleReference {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#FileRuleBase";
    // Class attributes
    private String filename;

    // Default constructor
    public FileRuleBase() {
        super();
    }

    // Construct from URI
    public FileRuleBase(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public FileRuleBase(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setFilename(String val) {
        // Stored as given. Nothing here checks that the file exists or resolves the name against
        // any directory.
        filename = val;
    }

    public String getFilename() {
        return this.filename;
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
