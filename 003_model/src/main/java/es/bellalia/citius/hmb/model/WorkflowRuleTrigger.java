package es.bellalia.citius.hmb.model;

/**
 * A workflow trigger driven by rules; adds no properties of its own.
 */
public class WorkflowRuleTrigger extends WorkflowTrigger {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#WorkflowRuleTrigger";
	
	public WorkflowRuleTrigger() {
		super();
	}
	public WorkflowRuleTrigger(String uri){
		super(uri, false);
	}
	public WorkflowRuleTrigger(String uri, boolean b){
		super(uri, false);
	}
	@Override
	public void genURI() {
		super.genURI();
	}
	
}
