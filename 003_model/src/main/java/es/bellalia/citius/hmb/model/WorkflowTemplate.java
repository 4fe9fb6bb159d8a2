/*
 * Workflow-ontology template with no properties of its own; Thing holds its URI and decides
 * equality.
 */
package es.bellalia.citius.hmb.model;

public class WorkflowTemplate extends Thing {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#WorkflowTemplate";
	
	public WorkflowTemplate() {
		super();
	}
	public WorkflowTemplate(String uri){
		super(uri, false);
	}
	public WorkflowTemplate(String uri, boolean b){
		super(uri, false);
	}
	/**
	 * Keeps a non-empty URI; a null or empty one becomes a random UUID.
	 */
	@Override
	public void genURI() {
		super.genURI();
	}
	
}
