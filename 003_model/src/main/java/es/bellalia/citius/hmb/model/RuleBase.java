/*
 * Rule reference that also stores a rule base identifier; the provider and the rest of the URI
 * handling come from RuleReference and its parents.
 */
package es.bellalia.citius.hmb.model;

public class RuleBase extends RuleReference {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#RuleBase";
	
	private String ruleBaseId;
	
	public RuleBase() {
		super();
	}
	
	public RuleBase(String uri){
		super(uri, false);
	}
	
	/**
	 * The flag b is unused; false is always passed up.
	 */
	public RuleBase(String uri, boolean b){
		super(uri, false);
	}
	
	public void setRuleBaseId(String value) {
		this.ruleBaseId = value;
	}
	
	public String getRuleBaseId() {
		return this.ruleBaseId;
	}
	
	
	@Override
	public void genURI() {
		super.genURI();
	}

	
}
