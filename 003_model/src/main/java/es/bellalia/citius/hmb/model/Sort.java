/*
 * Sort is an ontology concept with no data of its own: only its class IRI is added, and
 * construction and URI generation are Thing's.
 */
package es.bellalia.citius.hmb.model;

public class Sort extends Thing {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#Sort";
	
	public Sort() {
		super();
	}
	
	public Sort(String uri){
		super(uri, false);
	}
	
	public Sort(String uri, boolean b){
		super(uri, false);
	}
	
	
	@Override
	public void genURI() {
		super.genURI();
	}

	
}
