package es.bellalia.citius.hmb.model;

/**
 * Class MultiValueProperty
 */
public class MultiValueProperty extends Property {

    /**
     * Declares no fields; it differs from Property only by its type and RDFS_CLASS.
     */
    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#MultiValueProperty";

    // Default constructor
    public MultiValueProperty() {
        super();
    }

    // Construct from URI
    public MultiValueProperty(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public MultiValueProperty(String URI, boolean formatted) {
        super(URI, false);
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
