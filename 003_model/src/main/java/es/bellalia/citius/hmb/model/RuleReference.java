/*
 * Knowledge item that records where a rule comes from as a provider string; RuleBase and
 * SingleRule extend it with their own identifiers.
 */
package es.bellalia.citius.hmb.model;

public class RuleReference extends Knowledge {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#RuleReference";
	
	private String provider;
	
	public RuleReference() {
		super();
	}
	
	public RuleReference(String uri){
		super(uri, false);
	}
	
	/**
	 * Ignores b and passes false to Knowledge.
	 */
	public RuleReference(String uri, boolean b){
		super(uri, false);
	}
	
	public void setProvider(String value) {
		this.provider = value;
	}
	
	public String getProvider() {
		return this.provider;
	}
	
	
	@Override
	public void genURI() {
		super.genURI();
	}

	
}
