/*
 * Groups action descriptors under a name, displayName and description, keeping them in an ordered
 * list that mirrors the descriptor list held by Action. Its genURI first runs the inherited
 * generation and then calls genURI on each descriptor, which reaches their parameters too.
 * getWfontology_Name and setWfontology_Name share the name field with getName and setName.
 */
package es.bellalia.citius.hmb.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Class ActionGroup
 */
public class ActionGroup extends Thing {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#ActionGroup";
    // Class variables
    private List<ActionDescriptor> actionDescriptor = new ArrayList<ActionDescriptor>();
    // Class attributes
    private String name;
    private String description;
    private String displayName;

    // Default constructor
    public ActionGroup() {
        super();
    }

    // Construct from URI
    public ActionGroup(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public ActionGroup(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setActionDescriptor(List<ActionDescriptor> val) {
        // The list is stored by reference, not copied. A null value is tolerated by genURI but not
        // by add, remove or clear.
        actionDescriptor = val;
    }

    public List<ActionDescriptor> getActionDescriptor() {
        return this.actionDescriptor;
    }

    public void addActionDescriptor(ActionDescriptor val) {
        this.actionDescriptor.add(val);
    }

    public void removeActionDescriptor(ActionDescriptor val) {
        for (int i = 0; i < actionDescriptor.size(); i++) {
            // Descriptors are matched by URI, so a different object with the same URI is removed.
            // Only the first match goes, and an entry with a null URI throws NullPointerException.
            if (actionDescriptor.get(i).getURI().equals(val.getURI())) {
                actionDescriptor.remove(i);
                break;
            }
        }
    }

    public void removeActionDescriptors() {
        actionDescriptor.clear();
    }

    public void setName(String val) {
        name = val;
    }

    public String getName() {
        return this.name;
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

    /**
     * Alias of setName on the same field.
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

        // Generate URI for all actionDescriptor blank nodes
        if (actionDescriptor != null) {
            for (int i = 0; i < actionDescriptor.size(); i++) {
                ActionDescriptor tob = actionDescriptor.get(i);
                tob.genURI();
            }
        }

    }

}
