/*
 * Native data object holding a single string value; it has no child objects, so genURI just defers
 * to NativeDataObject.
 */
package es.bellalia.citius.hmb.model;

public class StringType extends NativeDataObject {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#StringType";
	
	/**
	 * Null until setStringValue is called; no constructor fills it.
	 */
	private String stringValue;
	
	public StringType() {
		super();
	}
	
	public StringType(String uri){
		super(uri, false);
	}
	
	public StringType(String uri, boolean b){
		super(uri, false);
	}
	
	public void setStringValue(String value) {
		this.stringValue = value;
	}
	
	public String getStringValue() {
		return this.stringValue;
	}
	
	
	@Override
	public void genURI() {
		super.genURI();
	}

	
}
