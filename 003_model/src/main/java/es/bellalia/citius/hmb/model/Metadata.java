package es.bellalia.citius.hmb.model;

/**
 * Class Metadata
 */
public class Metadata extends Thing {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#Metadata";
    // Class attributes
    private String name;
    /**
     * name is shared by getName/setName and the Wfontology_Name pair. metadataValue is free text
     * that nothing here checks.
     */
    private String metadataValue;

    // Default constructor
    public Metadata() {
        super();
    }

    // Construct from URI
    public Metadata(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public Metadata(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setName(String val) {
        name = val;
    }

    public String getName() {
        return this.name;
    }

    public void setMetadataValue(String val) {
        metadataValue = val;
    }

    public String getMetadataValue() {
        return this.metadataValue;
    }

    /**
     * Writes the same name field as setName, so the last call wins.
     */
    public void setWfontology_Name(String val) {
        name = val;
    }

    public String getWfontology_Name() {
        return this.name;
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
