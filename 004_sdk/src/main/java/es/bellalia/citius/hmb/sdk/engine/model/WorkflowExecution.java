/*
 * Persistable record of one workflow execution, keyed by execution id, with status, times and
 * loaded-case count.
 */
package es.bellalia.citius.hmb.sdk.engine.model;

import java.io.Serializable;

import javax.persistence.Id;

public class WorkflowExecution implements Serializable {
	
	@Id
	public String executionId;
	
	public String workflowId;
	
	public String status;
	
	public long startTime;
	
	public long finishTime;
	
	public long numberOfLoadedCases;
	
	
	public WorkflowExecution() {
		// empty constructor
	}
}
