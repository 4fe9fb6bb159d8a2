package es.bellalia.citius.hmb.model;

/**
 * A human task where a user picks the path; adds no properties of its own.
 */
public class UserChoice extends HumanTask {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#UserChoice";
	
	public UserChoice() {
		super();
	}
	public UserChoice(String uri){
		super(uri, false);
	}
	public UserChoice(String uri, boolean b){
		super(uri, false);
	}
	@Override
	public void genURI() {
		super.genURI();
	}
	
}
