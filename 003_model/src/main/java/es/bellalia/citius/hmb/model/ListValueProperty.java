/*
 * Extends Property with an ordered list of permitted values held as plain strings, managed through
 * set, get, add and remove methods. Since the values are strings rather than nodes, genURI only
 * runs the inherited generation.
 */
package es.bellalia.citius.hmb.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Class ListValueProperty
 */
public class ListValueProperty extends Property {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#ListValueProperty";
    // Class variables
    private List<String> permittedValue = new ArrayList<String>();

    // Default constructor
    public ListValueProperty() {
        super();
    }

    // Construct from URI
    public ListValueProperty(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public ListValueProperty(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setPermittedValue(List<String> val) {
        permittedValue = val;
    }

    public List<String> getPermittedValue() {
        return this.permittedValue;
    }

    public void addPermittedValue(String val) {
        this.permittedValue.add(val);
    }

    public void removePermittedValue(String val) {
        for (int i = 0; i < permittedValue.size(); i++) {
            // String equality decides the match and the loop stops after the first removal, so
            // duplicate values need one call each. A null entry throws here.
            if (permittedValue.get(i).equals(val)) {
                permittedValue.remove(i);
                break;
            }
        }
    }

    public void removePermittedValues() {
        permittedValue.clear();
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
