/*
 * Technical binding of a service: endpoint, namespaces, WSDL location, package file, version and a
 * system service value, all kept as strings with plain accessors. Service holds one of these and
 * calls its genURI after its own; it has no children, so its own genURI only runs Thing's.
 */
package es.bellalia.citius.hmb.model;

public class ServiceGrounding extends Thing {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Its class IRI lies in the service ontology, unlike the workflow-ontology classes beside it.
	 */
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/serviceonto.owl#ServiceGrounding";
	
	private String endPoint;
	private String namespace;
	private String servicePackageFile;
	private String serviceVersion;
	private String typeNamespace;
	private String WSDLURL;
	private String systemService;
	
	public ServiceGrounding() {
		super();
	}
	
	public ServiceGrounding(String uri){
		super(uri, false);
	}
	
	/**
	 * b is ignored and false passed on, as in the one-argument constructor.
	 */
	public ServiceGrounding(String uri, boolean b){
		super(uri, false);
	}
	
	public void setEndPoint(String value) {
		this.endPoint = value;
	}
	
	public String getEndPoint() {
		return this.endPoint;
	}

	public void setNamespace(String value) {
		this.namespace = value;
	}
	
	public String getNamespace() {
		return this.namespace;
	}

	public void setServicePackageFile(String value) {
		this.servicePackageFile = value;
	}
	
	public String getServicePackageFile() {
		return this.servicePackageFile;
	}

	public void setServiceVersion(String value) {
		this.serviceVersion = value;
	}
	
	public String getServiceVersion() {
		return this.serviceVersion;
	}

	public void setTypeNamespace(String value) {
		this.typeNamespace = value;
	}
	
	public String getTypeNamespace() {
		return this.typeNamespace;
	}

	public void setWSDLURL(String value) {
		this.WSDLURL = value;
	}
	
	public String getWSDLURL() {
		return this.WSDLURL;
	}

	public void setSystemService(String value) {
		this.systemService = value;
	}
	
	public String getSystemService() {
		return this.systemService;
	}
	
	
	@Override
	public void genURI() {
		super.genURI();
	}

	
}
