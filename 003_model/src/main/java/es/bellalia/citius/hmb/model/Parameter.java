/*
 * Describes a named, typed parameter with a mandatory flag as a Thing. The Wfontology_ accessors
 * are aliases over the same name and type fields. Its genURI only runs the Thing step, because a
 * parameter holds no nested objects.
 */
package es.bellalia.citius.hmb.model;

public class Parameter extends Thing {
	
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#Parameter";
	
	private String name;
	
	private String type;
	
	/**
	 * A boxed Boolean, so null stands for "not stated", which differs from false; unboxing it
	 * without a check would throw.
	 */
	private Boolean isMandatory;
	
	public Parameter() { }

	public Parameter(String URI) {
		super(URI, false);
	}
	
	public Parameter(String URI, boolean genLocal) {
		super(URI, false);
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
	public String getName() {
		return name;
	}
	
	public void setType(String value) {
		this.type = value;
	}
	
	public String getType() {
		return type;
	}
	
	public void setIsMandatory(Boolean value) {
		this.isMandatory = value;
	}
	
	public Boolean getIsMandatory() {
		return isMandatory;
	}
	
	public void setWfontology_Name(String value) {
		this.name = value;
	}
	
	public String getWfontology_Name() {
		return name;
	}
	
	public void setWfontology_Type(String value) {
		this.type = value;
	}
	
	public String getWfontology_Type() {
		return type;
	}
	
	@Override
	public void genURI() {
		super.genURI();
	}
}
