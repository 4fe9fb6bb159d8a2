package es.bellalia.citius.hmb.sdk.engine.context;

import es.bellalia.citius.hmb.sdk.engine.log.LoggerInterface;
import es.bellalia.citius.hmb.sdk.engine.properties.LockablePropertyValueContainer;
import es.bellalia.citius.hmb.sdk.engine.properties.PropertyValueContainer;
import es.bellalia.citius.hmb.sdk.engine.properties.TransactionalPropertyValueContainer;

import java.util.Collection;

/**
 * Contains the data of a workflow case execution.
 */
public interface CaseExecutionContext {

	/**
	 * Get the workflow execution id
	 * Execution ids are unique across workflow executions.
	 * 
	 * @return the execution id
	 */
	String getExecutionId();
	
	/**
	 * Get the case id, unique within an execution
	 * 
	 * @return the case id
	 */
	String getCaseId();
	
	/**
	 * Get the local properties of the case execution
	 * Local properties are shared by all tasks of a case execution.
	 * 
	 * @return the local case properties
	 */
	LockablePropertyValueContainer localProperties();
	
	/**
	 * Get the local case properties which can participate in transactions. 
	 * 
	 * @return the local case properties
	 */
	TransactionalPropertyValueContainer localCaseProperties();
	
	/**
	 * Get the root local case properties. 
	 * 
	 * @return the root local case properties
	 */
	PropertyValueContainer rootLocalCaseProperties();
	
	/**
	 * Get the global properties of the case execution
	 * Global properties are shared globally by all workflows.
	 * 
	 * @return the global properties
	 */
	LockablePropertyValueContainer globalProperties();
	
	/**
	 * Get the resource properties of the case execution
	 * Resource properties are local to the resource.
	 * 
	 * @param resourceName the resource name
	 * @return the resource properties
	 */
	LockablePropertyValueContainer globalResourceProperties(String resourceName);
	
	/**
	 * Get the tags assigned to the current case.
	 * 
	 * @return A collection of tags
	 */
	Collection<String> caseTags();
	
	/**
	 * Get the list of resources assigned with a tag.
	 * 
	 * @param tag tag name
	 * @return collection of resource names
	 */
	Collection<String> resourcesByTag(String tag);
	
	/**
	 * Get the logger associated with this case execution.
	 * @return the logger
	 */
	LoggerInterface logger();
	
	/**
	 * Dispose the context after finishing the task execution.
	 */
	public void dispose();
}
