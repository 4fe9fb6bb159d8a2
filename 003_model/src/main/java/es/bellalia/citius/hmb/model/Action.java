/*
 * Holds one workflow action as a bean mapped to the wfontology Action class. It keeps a list of
 * ActionDescriptor nodes, a list of ActionParameterValue entries (a subclass of Action itself) and
 * a plain actionReference string. The lists are exposed through set, get, add and remove methods.
 * genURI walks the descriptor list, so URI generation runs from the action down through each
 * descriptor and, through ActionDescriptor.genURI, on to its parameters.
 */
package es.bellalia.citius.hmb.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Action
 */
public class Action extends Sort {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#Action";
    // Class variables
    private List<ActionDescriptor> actionDescriptor = new ArrayList<ActionDescriptor>();
    /**
     * Both lists start empty. A setter replaces the list object itself, so the caller and this
     * object share it. Setting null makes add and remove throw NullPointerException, while genURI
     * skips the list.
     */
    private List<ActionParameterValue> actionParameterValue = new ArrayList<ActionParameterValue>();
    // Class attributes
    private String actionReference;

    // Default constructor
    public Action() {
        super();
    }

    // Construct from URI
    public Action(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public Action(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setActionDescriptor(List<ActionDescriptor> val) {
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
            // Matches on URI rather than object identity, and only the first hit is removed: with
            // entries of URIs u1, u2, u1 and a val of URI u1, the list becomes u2, u1. An entry
            // whose getURI() is null throws here.
            if (actionDescriptor.get(i).getURI().equals(val.getURI())) {
                actionDescriptor.remove(i);
                break;
            }
        }
    }

    public void removeActionDescriptors() {
        actionDescriptor.clear();
    }

    public void setActionParameterValue(List<ActionParameterValue> val) {
        actionParameterValue = val;
    }

    public List<ActionParameterValue> getActionParameterValue() {
        return this.actionParameterValue;
    }

    public void addActionParameterValue(ActionParameterValue val) {
        this.actionParameterValue.add(val);
    }

    public void removeActionParameterValue(ActionParameterValue val) {
        for (int i = 0; i < actionParameterValue.size(); i++) {
            // Parameter values are matched with equals on the object, not by URI as descriptors
            // are.
            if (actionParameterValue.get(i).equals(val)) {
                actionParameterValue.remove(i);
                break;
            }
        }
    }

    public void removeActionParameterValues() {
        actionParameterValue.clear();
    }

    public void setActionReference(String val) {
        actionReference = val;
    }

    public String getActionReference() {
        return this.actionReference;
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        // The inherited generation for this node runs first, then each descriptor's genURI runs in
        // list order.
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
