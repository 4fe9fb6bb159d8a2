/*
 * Execution record with a name, email, complete name, passwordSHA string, string tag references
 * and a metadata list. Both lists start empty in each constructor. Tag references are removed by
 * string equality and metadata by URI, each removing only the first match. genURI runs Thing's URI
 * generation and then that of each metadata entry.
 */
package es.bellalia.citius.hmb.model;

import java.util.ArrayList;
import java.util.List;

public class TaskExecution extends Thing {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/systemontology.owl#TaskExecution";
	
	private String name;
	private String email;
	private String completeName;
	/**
	 * Holds whatever string is set; no hashing happens in this class.
	 */
	private String passwordSHA;
	private List<String> globalTagReference;
	private List<Metadata> metadata;
	
	public TaskExecution() {
		super();
		this.globalTagReference = new ArrayList<String>();
		this.metadata = new ArrayList<Metadata>();
	}
	
	public TaskExecution(String uri){
		super(uri, false);
		this.globalTagReference = new ArrayList<String>();
		this.metadata = new ArrayList<Metadata>();
	}
	
	/**
	 * b is not read; false is passed on.
	 */
	public TaskExecution(String uri, boolean b){
		super(uri, false);
		this.globalTagReference = new ArrayList<String>();
		this.metadata = new ArrayList<Metadata>();
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
	public String getName() {
		return this.name;
	}

	public void setEmail(String value) {
		this.email = value;
	}
	
	public String getEmail() {
		return this.email;
	}

	public void setCompleteName(String value) {
		this.completeName = value;
	}
	
	public String getCompleteName() {
		return this.completeName;
	}

	public void setPasswordSHA(String value) {
		this.passwordSHA = value;
	}
	
	public String getPasswordSHA() {
		return this.passwordSHA;
	}

	/**
	 * The list is stored as given, without copying, so the caller and this object share it.
	 */
	public void setGlobalTagReference(List<String> value) {
		this.globalTagReference = value;
	}
	
	public List<String> getGlobalTagReference() {
		return this.globalTagReference;
	}

	public void addGlobalTagReference(String value) {
		this.globalTagReference.add(value);
	}

	public void removeGlobalTagReference(String obj) {
		for (int i = 0; i< this.globalTagReference.size(); i++){
			if(this.globalTagReference.get(i).equals(obj)){
				this.globalTagReference.remove(i);
				return;
			}
		}
	}

	public void removeGlobalTagReferences() {
		this.globalTagReference.clear();
	}

	public void setMetadata(List<Metadata> value) {
		this.metadata = value;
	}
	
	public List<Metadata> getMetadata() {
		return this.metadata;
	}

	public void addMetadata(Metadata value) {
		this.metadata.add(value);
	}

	/**
	 * Compares URIs, so a Metadata built elsewhere with an equal URI also matches; only the first
	 * match is removed.
	 */
	public void removeMetadata(Metadata obj) {
		for (int i = 0; i< this.metadata.size(); i++){
			if(this.metadata.get(i).getURI().equals(obj.getURI())){
				this.metadata.remove(i);
				return;
			}
		}
	}

	public void removeMetadatas() {
		this.metadata.clear();
	}

	
	
	@Override
	public void genURI() {
		super.genURI();
		// Null-checked because setMetadata may store null; the tag references are strings and need
		// no URI.
		if(metadata!=null){
			for(int i = 0; i < metadata.size(); i++){
				metadata.get(i).genURI();				
			}
		}
	}

	
}
