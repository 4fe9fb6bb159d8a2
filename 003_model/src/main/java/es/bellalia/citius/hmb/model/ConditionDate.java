package es.bellalia.citius.hmb.model;

/**
 * Class ConditionDate
 */
public class ConditionDate extends Thing {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#ConditionDate";
    // Class attributes
    private Long time;
    private Boolean isRelative;

    // Default constructor
    public ConditionDate() {
        super();
    }

    // Construct from URI
    public ConditionDate(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public ConditionDate(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setTime(Long val) {
        // Boxed Long, null until set. Nothing here ties time to isRelative; either may be null on
        // its own.
        time = val;
    }

    public Long getTime() {
        return this.time;
    }

    public void setIsRelative(Boolean val) {
        isRelative = val;
    }

    public Boolean getIsRelative() {
        return this.isRelative;
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
