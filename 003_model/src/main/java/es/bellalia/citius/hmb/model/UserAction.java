/*
 * Workflow-ontology user action with no properties of its own; URI storage, equality and UUID
 * generation all come from Thing.
 */
package es.bellalia.citius.hmb.model;

public class UserAction extends Thing {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#UserAction";
	
	public UserAction() {
		super();
	}
	public UserAction(String uri){
		super(uri, false);
	}
	public UserAction(String uri, boolean b){
		super(uri, false);
	}
	@Override
	public void genURI() {
		super.genURI();
	}
	
}
