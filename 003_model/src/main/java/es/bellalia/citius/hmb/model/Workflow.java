package es.bellalia.citius.hmb.model;

/**
 * Ontology class with no properties of its own; tasks point to their workflow.
 */
public class Workflow extends Thing {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#Workflow";
	
	public Workflow() {
		super();
	}
	public Workflow(String uri){
		super(uri, false);
	}
	public Workflow(String uri, boolean b){
		super(uri, false);
	}
	@Override
	public void genURI() {
		super.genURI();
	}
	
}
