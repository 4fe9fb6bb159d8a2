/*
 * AutomaticTask subtype Split that adds only its class IRI; all behaviour, including genURI, is
 * inherited unchanged.
 */
package es.bellalia.citius.hmb.model;

public class Split extends AutomaticTask {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#Split";
	
	public Split() {
		super();
	}
	
	public Split(String uri){
		super(uri, false);
	}
	
	public Split(String uri, boolean b){
		super(uri, false);
	}
	
	
	@Override
	public void genURI() {
		super.genURI();
	}

	
}
