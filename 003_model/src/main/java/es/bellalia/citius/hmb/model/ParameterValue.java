/*
 * Binds one Parameter to a value held as a Sort, and either may be unset. genURI runs the Thing
 * step, then the parameter's and the value's when they are set. Both fields hold references, so
 * genURI reaches the very objects passed to the setters.
 */
package es.bellalia.citius.hmb.model;

public class ParameterValue extends Thing {
	
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#ParameterValue";
	
	private Parameter namedParameter;
	
	private Sort namedParameterValue;
	
	public ParameterValue() { }

	public ParameterValue(String URI) {
		super(URI, false);
	}
	
	public ParameterValue(String URI, boolean genLocal) {
		super(URI, false);
	}
	
	public void setNamedParameter(Parameter value) {
		this.namedParameter = value;
	}
	
	public Parameter getNamedParameter() {
		return namedParameter;
	}
	
	public void setNamedParameterValue(Sort value) {
		this.namedParameterValue = value;
	}
	
	public Sort getNamedParameterValue() {
		return namedParameterValue;
	}
	
	@Override
	public void genURI() {
		super.genURI();
		if (namedParameter != null) {
			namedParameter.genURI();
		}
		
		if (namedParameterValue != null) {
			namedParameterValue.genURI();
		}
	}
}
