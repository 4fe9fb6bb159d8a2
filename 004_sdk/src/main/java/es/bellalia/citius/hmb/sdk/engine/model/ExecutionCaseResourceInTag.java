/*
 * Serializable pair linking one tag name to one resource name.
 */
package es.bellalia.citius.hmb.sdk.engine.model;

import java.io.Serializable;

public class ExecutionCaseResourceInTag implements Serializable {
	
	public String tagName;
	
	public String resourceName;
	
	public ExecutionCaseResourceInTag() {
		// empty constructor
	}
	
	public ExecutionCaseResourceInTag( String tagName, String resourceName ) {
		this.tagName = tagName;
		this.resourceName = resourceName;
	}
	
	@Override
	public String toString() {
		// Example: tag "gpu" and resource "r1" print as "gpu -> r1".
		return this.tagName + " -> " + this.resourceName;
	}
}
