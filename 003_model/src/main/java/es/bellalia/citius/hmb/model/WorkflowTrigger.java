/*
 * Base class for workflow triggers, which WorkflowRuleTrigger extends; it adds no properties
 * beyond Thing's URI.
 */
package es.bellalia.citius.hmb.model;

public class WorkflowTrigger extends Thing {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#WorkflowTrigger";
	
	public WorkflowTrigger() {
		super();
	}
	/**
	 * Goes through Thing's two-argument constructor, which only stores the URI.
	 */
	public WorkflowTrigger(String uri){
		super(uri, false);
	}
	public WorkflowTrigger(String uri, boolean b){
		super(uri, false);
	}
	@Override
	public void genURI() {
		super.genURI();
	}
	
}
