/*
 * Links one Operator to one Resource as a Thing of its own. Its genURI runs the Thing step first,
 * then cascades into the operator and the resource when each is set.
 */
package es.bellalia.citius.hmb.model;

public class Operator_Resource_Adapter extends Thing {
	
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#Operator_Resource_Adapter";
	
	private Operator operator;
	
	private Resource resource;
	
	public Operator_Resource_Adapter() { }

	public Operator_Resource_Adapter(String URI) {
		super(URI, false);
	}
	
	/**
	 * Passes false upward whatever genLocal holds, the same as the one-argument constructor.
	 */
	public Operator_Resource_Adapter(String URI, boolean genLocal) {
		super(URI, false);
	}
	
	public void setOperator(Operator value) {
		this.operator = value;
	}
	
	public Operator getOperator() {
		return operator;
	}
	
	public void setResource(Resource value) {
		this.resource = value;
	}
	
	public Resource getResource() {
		return resource;
	}
	
	@Override
	public void genURI() {
		super.genURI();
		if (operator != null) {
			operator.genURI();
		}
		
		if (resource != null) {
			resource.genURI();
		}
	}
}
