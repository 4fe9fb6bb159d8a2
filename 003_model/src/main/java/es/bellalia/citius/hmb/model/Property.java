/*
 * Models a property as a Knowledge subtype with name, display, provider and type strings, string
 * tag references, metadata objects, an optional context and source, and a flag for rule use. Lists
 * start empty, are stored and returned by reference, and offer add, remove and clear methods.
 * genURI cascades from the property into its metadata, context and source.
 */
package es.bellalia.citius.hmb.model;

import java.util.ArrayList;
import java.util.List;

public class Property extends Knowledge {
	
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#Property";
	
	private String aggregationOperator;
	
	private String displayDescription;
	
	private String displayName;
	
	private String name;
	
	private String provider;
	
	/**
	 * Holds tags as plain strings rather than Tag objects, so genURI never touches them and
	 * removal matches by string equality instead of by URI.
	 */
	private List<String> tagReference = new ArrayList<String>();
	
	private String type;
	
	private List<Metadata> metadata = new ArrayList<Metadata>();
	
	private PropertyContext propertyContext;
	
	private PropertySource propertySource;
	
	/**
	 * A boxed Boolean, so null means "not stated", which is separate from false.
	 */
	private Boolean isAvailableForRules;
	
	public Property() { }

	public Property(String URI) {
		super(URI, false);
	}
	
	public Property(String URI, boolean genLocal) {
		super(URI, false);
	}
	
	public void setAggregationOperator(String value) {
		this.aggregationOperator = value;
	}
	
	public String getAggregationOperator() {
		return aggregationOperator;
	}
	
	public void setDisplayDescription(String value) {
		this.displayDescription = value;
	}
	
	public String getDisplayDescription() {
		return displayDescription;
	}
	
	public void setDisplayName(String value) {
		this.displayName = value;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
	public String getName() {
		return name;
	}
	
	public void setProvider(String value) {
		this.provider = value;
	}
	
	public String getProvider() {
		return provider;
	}
	
	public void setTagReference(List<String> value) {
		this.tagReference = value;
	}
	
	public List<String> getTagReference() {
		return tagReference;
	}
	
	public void addTagReference(String value) {
		tagReference.add(value);
	}
	
	/**
	 * Removes the first entry equal to value, so duplicates need one call each. A null value
	 * matches nothing, while a null entry before a match would throw.
	 */
	public void removeTagReference(String value) {
		for (int i = 0; i < tagReference.size(); i++) {
			if (tagReference.get(i).equals(value)) {
				tagReference.remove(i);
				return;
			}
		}
	}
	
	public void removeTagReferences() {
		tagReference.clear();
	}
	
	public void setType(String value) {
		this.type = value;
	}
	
	public String getType() {
		return type;
	}
	
	public void setMetadata(List<Metadata> value) {
		this.metadata = value;
	}
	
	public List<Metadata> getMetadata() {
		return metadata;
	}
	
	public void addMetadata(Metadata value) {
		metadata.add(value);
	}
	
	/**
	 * Matches by URI, like the removals in Operator, so the argument and every entry checked need
	 * a non-null URI.
	 */
	public void removeMetadata(Metadata value) {
		for (int i = 0; i < metadata.size(); i++) {
			if (metadata.get(i).getURI().equals(value.getURI())) {
				metadata.remove(i);
				return;
			}
		}
	}
	
	public void removeMetadatas() {
		metadata.clear();
	}
	
	public void setPropertyContext(PropertyContext value) {
		this.propertyContext = value;
	}
	
	public PropertyContext getPropertyContext() {
		return propertyContext;
	}
	
	public void setPropertySource(PropertySource value) {
		this.propertySource = value;
	}
	
	public PropertySource getPropertySource() {
		return propertySource;
	}
	
	public void setIsAvailableForRules(Boolean value) {
		this.isAvailableForRules = value;
	}
	
	public Boolean getIsAvailableForRules() {
		return isAvailableForRules;
	}
	
	/**
	 * Both Wfontology_ pairs write the same fields as setName and setType, so either spelling
	 * reads back the same value.
	 */
	public void setWfontology_Name(String value) {
		this.name = value;
	}
	
	public String getWfontology_Name() {
		return name;
	}
	
	public void setWfontology_Type(String value) {
		this.type = value;
	}
	
	public String getWfontology_Type() {
		return type;
	}
	
	/**
	 * Calls the inherited genURI first, then generates for each metadata entry, the context and
	 * the source; tag strings and scalar fields take no part.
	 */
	@Override
	public void genURI() {
		super.genURI();
		if (metadata != null) {
			for (int i = 0; i < metadata.size(); i++) {
				Metadata o = metadata.get(i);
				o.genURI();
			}
		}
		
		if (propertyContext != null) {
			propertyContext.genURI();
		}
		
		if (propertySource != null) {
			propertySource.genURI();
		}
	}
}
