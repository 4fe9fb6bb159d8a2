package es.bellalia.citius.hmb.model;

import java.util.GregorianCalendar;

/**
 * Class DateType
 */
public class DateType extends NativeDataObject {

    private static final long serialVersionUID = 1L;

    // Class constants
    public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#DateType";
    // Class attributes
    private GregorianCalendar dateValue;

    // Default constructor
    public DateType() {
        super();
    }

    // Construct from URI
    public DateType(String URI) {
        super(URI, false);
    }

    // Construct from URI; the flag is not used
    public DateType(String URI, boolean formatted) {
        super(URI, false);
    }

    // Property accessors
    public void setDateValue(GregorianCalendar val) {
        // Stores and returns the same mutable GregorianCalendar. Changes made through the argument
        // or the returned object alter this value too.
        dateValue = val;
    }

    public GregorianCalendar getDateValue() {
        return this.dateValue;
    }

    // Generate URI for anonymous nodes
    @Override
    public void genURI() {

        super.genURI();

    }

}
