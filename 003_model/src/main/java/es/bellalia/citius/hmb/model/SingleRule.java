/*
 * Rule reference to one rule by its identifier, alongside the provider it inherits from
 * RuleReference; URI generation is unchanged from the parent.
 */
package es.bellalia.citius.hmb.model;

public class SingleRule extends RuleReference {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#SingleRule";
	
	private String ruleId;
	
	public SingleRule() {
		super();
	}
	
	public SingleRule(String uri){
		super(uri, false);
	}
	
	/**
	 * b goes unused; false is passed up.
	 */
	public SingleRule(String uri, boolean b){
		super(uri, false);
	}
	
	public void setRuleId(String value) {
		this.ruleId = value;
	}
	
	public String getRuleId() {
		return this.ruleId;
	}
	
	
	@Override
	public void genURI() {
		super.genURI();
	}

	
}
