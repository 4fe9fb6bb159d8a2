/*
 * Serializable pair of a path index and a task id.
 */
package es.bellalia.citius.hmb.sdk.engine.model;

import java.io.Serializable;

public class UserChoicePath implements Serializable {
    
	/**
	 * No range is checked; any int is stored.
	 */
	public int pathIndex;
	
	public String taskId;
	
	public UserChoicePath(int pathIndex, String taskURI) {
		this.pathIndex = pathIndex;
		this.taskId = taskURI;
	}
	
	public void setPathIndex(int pathIndex) {
		this.pathIndex = pathIndex;
	}
	
	/**
	 * The task URI accessors read and write the taskId field.
	 */
	public void setTaskURI(String taskURI) {
		this.taskId = taskURI;
	}
	
	public int getPathIndex() {
		return this.pathIndex;
	}
	
	public String getTaskURI() {
		return this.taskId;
	}
}
