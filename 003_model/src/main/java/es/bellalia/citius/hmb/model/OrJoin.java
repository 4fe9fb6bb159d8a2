/*
 * An AutomaticTask subtype with no fields of its own; its genURI only defers to AutomaticTask, and
 * both URI constructors pass false upward.
 */
package es.bellalia.citius.hmb.model;

public class OrJoin extends AutomaticTask {
	
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#OrJoin";
	
	public OrJoin() { }

	public OrJoin(String URI) {
		super(URI, false);
	}
	
	public OrJoin(String URI, boolean genLocal) {
		super(URI, false);
	}
	
	@Override
	public void genURI() {
		super.genURI();
	}
}
