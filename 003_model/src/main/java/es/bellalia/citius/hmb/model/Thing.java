package es.bellalia.citius.hmb.model;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Root of the model classes. Jackson writes the concrete class under "@class", so subclasses
 * read back as their own type.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class Thing implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	public static final String RDFS_CLASS = "http://www.w3.org/2000/01/rdf-schema#Class";

	private String URI;

	public Thing() {
		super();
	}
	public Thing(String uri){
		this.URI = uri;
	}
	public Thing(String uri, boolean b){
		this.URI = uri;
	}

	public void setURI(String value) {
		this.URI = value;
	}

	public String getURI() {
		return this.URI;
	}

	/**
	 * Equal by URI when both URIs are non-empty, else by identity.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Thing && this.URI != null && this.URI.length() > 0 && ((Thing) obj).getURI() != null && ((Thing) obj).getURI().length() > 0) {
			return this.URI.equals(((Thing) obj).getURI());
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		int hash = 5;
		hash = 89 * hash + (this.URI != null ? this.URI.hashCode() : 0);
		return hash;
	}

	/**
	 * Sets a random UUID when the URI is null or empty; an existing URI is kept.
	 */
	public void genURI() {
		if (this.URI == null || this.URI.length() <= 0) {
			this.URI = java.util.UUID.randomUUID().toString();
		}
	}
}
