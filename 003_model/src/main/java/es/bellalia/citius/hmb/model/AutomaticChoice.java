/*
 * Extends AutomaticTask with a list of ChoicePathCondition nodes, each pairing a condition string
 * with a pathIndex. genURI runs the inherited generation and then generates URIs for every
 * condition in list order, so only conditions added before the call get one.
 */
package es.bellalia.citius.hmb.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Class AutomaticChoice
 */
public class AutomaticChoice extends AutomaticTask {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#AutomaticChoice";
    // Class variables
    private List<ChoicePathCondition> pathCondition = new ArrayList<ChoicePathCondition>();

    // Default constructor
    public AutomaticChoice() {
        super();
    }

    // Construct from URI
    public AutomaticChoice(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public AutomaticChoice(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setPathCondition(List<ChoicePathCondition> val) {
        // The given list becomes the live list. Setting null leaves genURI working but breaks add,
        // remove and clear.
        pathCondition = val;
    }

    public List<ChoicePathCondition> getPathCondition() {
        return this.pathCondition;
    }

    public void addPathCondition(ChoicePathCondition val) {
        this.pathCondition.add(val);
    }

    public void removePathCondition(ChoicePathCondition val) {
        for (int i = 0; i < pathCondition.size(); i++) {
            // Conditions are matched by URI, not by condition text or pathIndex, and only the
            // first match is removed.
            if (pathCondition.get(i).getURI().equals(val.getURI())) {
                pathCondition.remove(i);
                break;
            }
        }
    }

    public void removePathConditions() {
        pathCondition.clear();
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

        // Generate URI for all pathCondition blank nodes
        if (pathCondition != null) {
            for (int i = 0; i < pathCondition.size(); i++) {
                ChoicePathCondition tob = pathCondition.get(i);
                tob.genURI();
            }
        }

    }

}
