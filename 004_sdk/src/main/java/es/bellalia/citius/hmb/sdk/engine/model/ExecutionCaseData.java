/*
 * Persistable record of one case in a workflow execution: status, start and finish times, and its
 * tag-to-resource assignments. Its id is built from the execution id and case id and rebuilt
 * whenever either changes. The assignment list stays private: reads return a copy and writes
 * replace its contents.
 */
package es.bellalia.citius.hmb.sdk.engine.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Id;

public class ExecutionCaseData implements Serializable {
	
	@JsonInclude(JsonInclude.Include.NON_NULL)
    @Id
    private String id;
	
	private String executionId;
	
	private String caseId;
	
	private String workflowId;
	
	private String status;
	
	private long startTime;
	
	private long finishTime;
	
	private List<ExecutionCaseResourceInTag> data = new ArrayList<ExecutionCaseResourceInTag>();
	
	public ExecutionCaseData() {
		// empty constructor
    }
	
	public ExecutionCaseData (String executionId, String caseId, String workflowURI, List<ExecutionCaseResourceInTag> data) {
		this.executionId = executionId;
		this.caseId = caseId;
		this.workflowId = workflowURI;
		
		this.data.clear();
		if ( data != null ) {
			this.data.addAll( data );
		}
		
		// Example: execution "e1" and case "c7" give id "e1_c7".
		this.id = getUniqueCaseId();
	}
	
	public String getExecutionId() {
		return executionId;
	}

	public void setExecutionId( String executionId ) {
		this.executionId = executionId;
		// This overwrites any id passed to setId, so a custom id lasts only until the execution id
		// or case id changes.
		this.id = getUniqueCaseId();
	}

	public String getCaseId() {
		return caseId;
	}

	public void setCaseId( String caseId ) {
		this.caseId = caseId;
		this.id = getUniqueCaseId();
	}
	
	public String getWorkflowId() {
		return workflowId;
	}

	public void setWorkflowId(String workflowURI) {
		this.workflowId = workflowURI;
	}
	
	public List<ExecutionCaseResourceInTag> getData() {
		return new ArrayList<ExecutionCaseResourceInTag>( data );
	}

	public void setData( List<ExecutionCaseResourceInTag> data ) {
		this.data.clear();
		if ( data != null ) {
			this.data.addAll( data );
		}
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus( String status ) {
		this.status = status;
	}
	
	public long getStartTime() {
		return startTime;
	}
	
	public void setStartTime( long startTime ) {
		this.startTime = startTime;
	}
	
	public long getFinishTime() {
		return finishTime;
	}
	
	public void setFinishTime( long finishTime ) {
		this.finishTime = finishTime;
	}
	
	public String getId() {
		// A null or empty id, as left by the no-argument constructor, is rebuilt on first read;
		// with both parts unset, Java string concatenation gives "null_null".
		if ( id == null || id.length() <= 0 ) {
			this.id = getUniqueCaseId();
		}
		return id;
	}
	
	public void setId( String id ) {
		this.id = id;
	}
	
	private String getUniqueCaseId() {
		return executionId + "_" + caseId;
	}
}
