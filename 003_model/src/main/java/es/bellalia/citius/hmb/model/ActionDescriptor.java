/*
 * Describes a kind of action through name, displayName, description and category strings plus an
 * ordered list of ActionDescriptorParameter nodes. Action and ActionGroup both hold lists of these
 * descriptors and call genURI on each. That call in turn reaches every parameter, so URI
 * generation covers the whole tree from any owning node. The getWfontology_Name and
 * setWfontology_Name pair reads and writes the same name field as getName and setName.
 */
package es.bellalia.citius.hmb.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Class ActionDescriptor
 */
public class ActionDescriptor extends Thing {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#ActionDescriptor";
    // Class variables
    private List<ActionDescriptorParameter> actionDescriptorParameter = new ArrayList<ActionDescriptorParameter>();
    // Class attributes
    private String category;
    private String description;
    private String displayName;
    private String name;

    // Default constructor
    public ActionDescriptor() {
        super();
    }

    // Construct from URI
    public ActionDescriptor(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public ActionDescriptor(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setCategory(String val) {
        category = val;
    }

    public String getCategory() {
        return this.category;
    }

    public void setDescription(String val) {
        description = val;
    }

    public String getDescription() {
        return this.description;
    }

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

    /**
     * Stores the given list as is, so later changes to it show through
     * getActionDescriptorParameter. A null here makes add, remove and clear fail with
     * NullPointerException.
     */
    public void setActionDescriptorParameter(List<ActionDescriptorParameter> val) {
        actionDescriptorParameter = val;
    }

    public List<ActionDescriptorParameter> getActionDescriptorParameter() {
        return this.actionDescriptorParameter;
    }

    public void addActionDescriptorParameter(ActionDescriptorParameter val) {
        this.actionDescriptorParameter.add(val);
    }

    public void removeActionDescriptorParameter(ActionDescriptorParameter val) {
        for (int i = 0; i < actionDescriptorParameter.size(); i++) {
            // Parameters match by URI and only the first match is removed, so further entries with
            // the same URI stay.
            if (actionDescriptorParameter.get(i).getURI().equals(val.getURI())) {
                actionDescriptorParameter.remove(i);
                break;
            }
        }
    }

    public void removeActionDescriptorParameters() {
        actionDescriptorParameter.clear();
    }

    /**
     * Alias of setName: both write the one name field, so the last call of either wins.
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

        // Generate URI for all actionDescriptorParameter blank nodes
        if (actionDescriptorParameter != null) {
            for (int i = 0; i < actionDescriptorParameter.size(); i++) {
                ActionDescriptorParameter tob = actionDescriptorParameter.get(i);
                tob.genURI();
            }
        }

    }

}
