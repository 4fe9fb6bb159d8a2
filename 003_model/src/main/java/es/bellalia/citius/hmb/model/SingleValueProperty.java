/*
 * Property subtype marked as single-valued only through its class IRI; it adds no fields and
 * passes URI generation straight to Property.
 */
package es.bellalia.citius.hmb.model;

public class SingleValueProperty extends Property {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#SingleValueProperty";
	
	public SingleValueProperty() {
		super();
	}
	
	public SingleValueProperty(String uri){
		super(uri, false);
	}
	
	public SingleValueProperty(String uri, boolean b){
		super(uri, false);
	}
	
	
	@Override
	public void genURI() {
		super.genURI();
	}

	
}
