/*
 * Resource subtype for a service operation.
 */
package es.bellalia.citius.hmb.model;

public class ServiceOperation extends Resource {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/serviceonto.owl#ServiceOperation";
	
	/**
	 * Shadows the private name in Resource: setName and getName here use this field, while the
	 * inherited setWfontology_Name and getWfontology_Name still use the one in Resource.
	 */
	private String name;
	
	public ServiceOperation() {
		super();
	}
	
	public ServiceOperation(String uri){
		super(uri, false);
	}
	
	public ServiceOperation(String uri, boolean b){
		super(uri, false);
	}
	
	@Override
	public void setName(String value) {
		this.name = value;
	}
	
	@Override
	public String getName() {
		return this.name;
	}

	
	
	@Override
	public void genURI() {
		super.genURI();
	}

	
}
