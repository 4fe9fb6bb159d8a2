/*
 * Holds one parameter of an action descriptor as name, displayName and type strings, with no child
 * nodes. Its genURI only runs the inherited generation and is reached from
 * ActionDescriptor.genURI.
 */
package es.bellalia.citius.hmb.model;

/**
 * Class ActionDescriptorParameter
 */
public class ActionDescriptorParameter extends Thing {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#ActionDescriptorParameter";
    // Class attributes
    private String displayName;
    private String name;
    private String type;

    // Default constructor
    public ActionDescriptorParameter() {
        super();
    }

    // Construct from URI
    public ActionDescriptorParameter(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public ActionDescriptorParameter(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setDisplayName(String val) {
        displayName = val;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setName(String val) {
        name = val;
    }

    public String getName() {
        return this.name;
    }

    public void setType(String val) {
        type = val;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Writes the same name field as setName, so getWfontology_Name and getName return the same
     * value.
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

        // There are no child nodes to visit, so nothing follows the inherited call.
        super.genURI();

    }

}
