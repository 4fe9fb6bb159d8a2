/*
 * Extends AutomaticTask, and with it the numberOfPaths count, with an ordered list of local
 * aggregation rules held as plain strings. The strings carry no URIs, so genURI has no children to
 * visit and only runs the inherited generation.
 */
package es.bellalia.citius.hmb.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Class AndJoin
 */
public class AndJoin extends AutomaticTask {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#AndJoin";
    // Class variables
    private List<String> localAggregationRules = new ArrayList<String>();

    // Default constructor
    public AndJoin() {
        super();
    }

    // Construct from URI
    public AndJoin(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public AndJoin(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setLocalAggregationRules(List<String> val) {
        localAggregationRules = val;
    }

    public List<String> getLocalAggregationRules() {
        return this.localAggregationRules;
    }

    public void addLocalAggregationRules(String val) {
        this.localAggregationRules.add(val);
    }

    public void removeLocalAggregationRules(String val) {
        for (int i = 0; i < localAggregationRules.size(); i++) {
            // Compares by String equality and removes only the first occurrence, so for rules r1,
            // r2, r1, removing r1 leaves r2, r1. A null entry in the list throws here.
            if (localAggregationRules.get(i).equals(val)) {
                localAggregationRules.remove(i);
                break;
            }
        }
    }

    public void removeLocalAggregationRuless() {
        localAggregationRules.clear();
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
