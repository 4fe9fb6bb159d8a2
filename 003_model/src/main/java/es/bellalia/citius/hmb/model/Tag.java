/*
 * Named tag with a display name and provider, linked to parent tags and to users. Parent tags and
 * users are held in lists created empty by each constructor, and removal matches entries by URI
 * rather than by object identity. genURI runs Thing's URI generation for this tag and then for
 * every parent tag and user in list order.
 */
package es.bellalia.citius.hmb.model;

import java.util.ArrayList;
import java.util.List;

public class Tag extends Thing {
	private static final long serialVersionUID = 1L;
	
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#Tag";
	
	private String name;
	private String displayName;
	private String provider;
	
	/**
	 * Tags this one sits under; a tag may list several parents.
	 */
	private List<Tag> isSubTagOf;
	private List<User> user;
	
	public Tag() {
		super();
		this.isSubTagOf = new ArrayList<>();
		this.user = new ArrayList<>();
	}
	
	public Tag(String uri){
		super(uri, false);
		this.isSubTagOf = new ArrayList<>();
		this.user = new ArrayList<>();
	}
	
	public Tag(String uri, boolean b){
		super(uri, false);
		this.isSubTagOf = new ArrayList<>();
		this.user = new ArrayList<>();
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
	public String getName() {
		return this.name;
	}

	public void setDisplayName(String value) {
		this.displayName = value;
	}
	
	public String getDisplayName() {
		return this.displayName;
	}

	public void setProvider(String value) {
		this.provider = value;
	}
	
	public String getProvider() {
		return this.provider;
	}

	public void setIsSubTagOf(List<Tag> value) {
		this.isSubTagOf = value;
	}
	
	public List<Tag> getIsSubTagOf() {
		return this.isSubTagOf;
	}

	public void addIsSubTagOf(Tag value) {
		this.isSubTagOf.add(value);
	}

	/**
	 * Compares getURI() of each entry with that of obj, so a different Tag object with the same
	 * URI also matches; only the first match is removed.
	 */
	public void removeIsSubTagOf(Tag obj) {
		for (int i = 0; i< this.isSubTagOf.size(); i++){
			if(this.isSubTagOf.get(i).getURI().equals(obj.getURI())){
				this.isSubTagOf.remove(i);
				return;
			}
		}
	}

	public void removeIsSubTagOfs() {
		this.isSubTagOf.clear();
	}

	/**
	 * Alias of setName, writing the same name field.
	 */
	public void setWfontology_Name(String value) {
		this.name = value;
	}
	
	public String getWfontology_Name() {
		return this.name;
	}
	
	public void setUser(List<User> value) {
		this.user = value;
	}
	
	public List<User> getUser() {
		return this.user;
	}

	public void addUser(User value) {
		this.user.add(value);
	}

	public void removeUser(User obj) {
		for (int i = 0; i< this.user.size(); i++){
			if(this.user.get(i).getURI().equals(obj.getURI())){
				this.user.remove(i);
				return;
			}
		}
	}

	public void removeUsers() {
		this.user.clear();
	}

	
	@Override
	public void genURI() {
		super.genURI();
		// The null checks cover lists replaced with null through setIsSubTagOf or setUser.
		if(isSubTagOf!=null){
			for(int i = 0; i < isSubTagOf.size(); i++){
				isSubTagOf.get(i).genURI();				
			}
		}
		if(user!=null){
			for(int i = 0; i < user.size(); i++){
				user.get(i).genURI();				
			}
		}
	}

	
}
