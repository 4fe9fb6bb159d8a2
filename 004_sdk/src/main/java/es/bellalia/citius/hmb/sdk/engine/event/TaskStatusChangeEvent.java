/*
 * Mutable event record reporting that one task of a case in an execution moved to a new status at
 * a given time. Jackson writes its concrete class under "@class", so readers can restore the type.
 */
package es.bellalia.citius.hmb.sdk.engine.event;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo( use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class TaskStatusChangeEvent {
	public String executionId;
	public String caseId;
	public String taskId;
	/**
	 * Free-form text; nothing here checks it against a fixed set.
	 */
	public String newStatus;
	public long timestamp;
	
	public void setExecutionId( String executionId ) {
		this.executionId = executionId;
	}
	
	public void setCaseId( String caseId ) {
		this.caseId = caseId;
	}
	
	public void setTaskId( String taskId ) {
		this.taskId = taskId;
	}
	
	public void setNewStatus( String newStatus ) {
		this.newStatus = newStatus;
	}
	
	public void setTimestamp( long timestamp ) {
		this.timestamp = timestamp;
	}
	
	public String getExecutionId() {
		return executionId;
	}
	
	public String getCaseId() {
		return caseId;
	}
	
	public String getTaskId() {
		return taskId;
	}
	
	public String getNewStatus() {
		return newStatus;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
}
