/*
 * Named ontology resource that may point to the Operator it implements; genURI runs Thing's URI
 * generation and then the same on that Operator, if one is set.
 */
package es.bellalia.citius.hmb.model;

public class Resource extends Thing {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#Resource";
	
	private String name;
	private Operator mImplements;
	
	public Resource() {
		super();
	}
	
	public Resource(String uri){
		super(uri, false);
	}
	
	public Resource(String uri, boolean b){
		super(uri, false);
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
	public String getName() {
		return this.name;
	}

	public void setImplements(Operator value) {
		this.mImplements = value;
	}
	
	public Operator getImplements() {
		return this.mImplements;
	}
	
	/**
	 * Alias of setName: both write the same name field.
	 */
	public void setWfontology_Name(String value) {
		this.name = value;
	}
	
	public String getWfontology_Name() {
		return this.name;
	}
	
	
	@Override
	public void genURI() {
		super.genURI();
		// The Operator is optional, so it is skipped when unset.
		if(mImplements!=null)
			mImplements.genURI();
	}
}
