package es.bellalia.citius.hmb.sdk.engine.context;

import es.bellalia.citius.hmb.sdk.engine.parameters.ParametersContainer;

/**
 * Context of a single task run, adding the task id, state URI, assigned resource and input
 * parameters to the case data.
 */
public interface TaskExecutionContext extends CaseExecutionContext {

	/**
	 * Get the task id, unique within a workflow scheme
	 * 
	 * @return the task id
	 */
	String getTaskId();
	
	/**
	 * Get task state URI of current task execution.
	 *  
	 * @return task state URI
	 */
	String getTaskState();
	
	/**
	 * Get the id of the assigned resource for the current task execution.
	 * @return resource id
	 */
	String getResourceId();
	
	/**
	 * Get the task parameters, a key-value map of the input parameters associated with the task.
	 * 
	 * @return parameters map
	 */
	ParametersContainer taskParameters();
	
}
