/*
 * Mutable event record for one change to a named property in an execution: the property's owner,
 * its type, the agent that changed it, the new value as a list of Sort values, and the time.
 * Jackson writes the concrete class name under "@class", so a reader can rebuild the exact event
 * type.
 */
package es.bellalia.citius.hmb.sdk.engine.event;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import es.bellalia.citius.hmb.model.Sort;

import java.util.List;

@JsonTypeInfo( use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class PropertyValueChangeEvent {
	public String executionId;
	public String owner;
	public String propertyName;
	public String propertyType;
	public String agent;
	/**
	 * A list because a property can hold several values; SortHelper.convertNativeToSortList
	 * returns an empty list for null input.
	 */
	public List<Sort> value;
	/**
	 * Stored as given; nothing here fills it in, so it stays 0 unless setTimestamp is called.
	 */
	public long timestamp;
	public boolean isCommitted = false;
	
	public String getExecutionId() {
		return executionId;
	}
	
	public String getOwner() {
		return owner;
	}
	
	public String getPropertyName() {
		return propertyName;
	}
	
	public String getPropertyType() {
		return propertyType;
	}
	
	public String getAgent() {
		return agent;
	}
	
	public List<Sort> getValue() {
		return value;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	@JsonIgnore
	public boolean isCommitted() {
		return isCommitted;
	}
	
	public void setExecutionId( String executionId ) {
		this.executionId = executionId;
	}
	
	public void setOwner( String owner ) {
		this.owner = owner;
	}
	
	public void setPropertyName( String propertyName ) {
		this.propertyName = propertyName;
	}
	
	public void setPropertyType( String propertyType ) {
		this.propertyType = propertyType;
	}
	
	public void setAgent( String agent ) {
		this.agent = agent;
	}
	
	public void setValue( List<Sort> value ) {
		this.value = value;
	}
	
	public void setTimestamp( long timestamp ) {
		this.timestamp = timestamp;
	}
	
	public void setIsCommitted( boolean isCommitted ) {
		this.isCommitted = isCommitted;
	}
}
