/*
 * Remote contract for a workflow engine: preparing and copying workflows, running, restoring,
 * resetting and finishing executions, loading and reevaluating cases, and reading and writing
 * property values per task and case. It also covers editing a workflow's tasks and choices, and
 * querying choice paths, rule evaluations and executions. It extends Remote, so every method
 * declares RemoteException, and every argument and result passed by value must be serializable for
 * Java RMI. Most ids are plain Strings, so the compiler cannot catch swapped arguments.
 */
package es.bellalia.citius.hmb.sdk.engine;

import es.bellalia.citius.hmb.model.Property;
import es.bellalia.citius.hmb.model.Sort;
import es.bellalia.citius.hmb.sdk.auxmodel.JSONPropertyValue;
import es.bellalia.citius.hmb.sdk.engine.model.ExecutionCaseData;
import es.bellalia.citius.hmb.sdk.engine.model.ExecutionCaseResourceInTag;
import es.bellalia.citius.hmb.sdk.engine.model.JSONUserChoicePathTask;
import es.bellalia.citius.hmb.sdk.engine.model.UserChoicePath;
import es.bellalia.citius.hmb.sdk.engine.model.UserChoicePathTask;
import es.bellalia.citius.hmb.sdk.engine.model.WorkflowExecution;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

public interface WorkflowExecutionEngineInterface extends Remote {

  boolean translateWorkflowToExecutableModel(String wfId) throws RemoteException;

  String duplicateWorkflow(String workflowID) throws RemoteException;

  /**
   * Overload of the one-argument form that also takes a new name and a new user id.
   */
  String duplicateWorkflow(String workflowID, String newName, String newUserID) throws RemoteException;

  /**
   * The final modifier on an interface parameter does not bind implementations.
   */
  boolean runWorkflow(final String wfExecutionID, String scenario, boolean gviz) throws RemoteException;

  boolean restoreWorkflowExecution(String wfid, boolean gviz) throws RemoteException;

  boolean unloadWorkflowExecution(String wfid) throws RemoteException;

  boolean continueWorkflowExecution(String wfid) throws RemoteException;

  boolean resetWorkflowExecution(String executionID) throws RemoteException;

  boolean resetWorkflow(String executionID) throws RemoteException;

  boolean finishWorkflowExecution(String executionID) throws RemoteException;

  boolean finishWorkflow(String executionID) throws RemoteException;

  boolean addCaseToExecution(String wfExecutionID, String caseID, ExecutionCaseData caseData) throws RemoteException;

  /**
   * These WFID variants take two workflow-style ids, while loadCaseExecution and
   * unloadCaseExecution below take an execution id and a case id.
   */
  boolean loadCaseExecutionWFID(String workflowID, String wfID) throws RemoteException;

  boolean unloadCaseExecutionWFID(String workflowID, String wfID) throws RemoteException;

  /**
   * Takes the case id first and the workflow id second, unlike the load and unload methods above.
   */
  boolean reevaluateCaseExecutionWFID(String propCaseId, String workflowId) throws RemoteException;

  boolean loadCaseExecution(String executionID, String caseID) throws RemoteException;

  boolean unloadCaseExecution(String executionID, String caseID) throws RemoteException;

  boolean reevaluateCaseExecution(String propCaseId, String workflowId) throws RemoteException;

  // task execution API methods

  Map<String, String> getTaskExecutionStatus(String workflowID, String taskID) throws RemoteException;

  List<Property> getLocalPropertyValuesInTask(String workflowId, String taskId, String taskType) throws RemoteException;

  /**
   * Order here is taskId then propertyId, whereas addLocalPropertyValue and
   * removeLocalPropertyValue take propertyId before taskId; a swap still compiles.
   */
  boolean setLocalPropertyValue(String workflowId, String taskId, String propertyId, String caseId, List<String> values, String user, boolean evaluate) throws RemoteException;

  /**
   * Takes a single value and a layer, where the set methods take a list of values and a user.
   */
  boolean addLocalPropertyValue(String workflowId, String propertyId, String taskId, String caseId, String propertyValue, String layer, boolean evaluate) throws RemoteException;

  boolean removeLocalPropertyValue(String workflowId, String propertyId, String taskId, String caseId, String propertyValue, String layer, boolean evaluate) throws RemoteException;

  /**
   * Same argument order as setLocalPropertyValue, with the same swap between the set variant and
   * the add or remove variants.
   */
  boolean setLocalCasePropertyValue(String workflowId, String taskId, String propertyId, String caseId, List<String> values, String user, boolean evaluate) throws RemoteException;

  boolean addLocalCasePropertyValue(String workflowId, String propertyId, String taskId, String caseId, String propertyValue, String layer, boolean evaluate) throws RemoteException;

  boolean removeLocalCasePropertyValue(String workflowId, String propertyId, String taskId, String caseId, String propertyValue, String layer, boolean evaluate) throws RemoteException;

  String getVersionString() throws RemoteException;

  List<JSONPropertyValue> getCurrentLocalCasePropertyValuesAsJSON(String workflowId, String caseId) throws RemoteException;

  /**
   * Overload that also narrows by taskId, placed between workflowId and caseId.
   */
  List<JSONPropertyValue> getCurrentLocalCasePropertyValuesAsJSON(String workflowId, String taskId, String caseId) throws RemoteException;

  /**
   * Looks up by propertyName rather than by the propertyId the setters take.
   */
  JSONPropertyValue getCurrentLocalCasePropertyValueAsJSON(String workflowId, String propertyName, String caseId) throws RemoteException;

  JSONPropertyValue getCurrentLocalCasePropertyValueAsJSON(String workflowId, String propertyName, String taskId, String caseId) throws RemoteException;

  List<JSONPropertyValue> getCurrentLocalPropertyValuesAsJSON(String workflowId, String taskId) throws RemoteException;

  JSONPropertyValue getCurrentLocalPropertyValueAsJSON(String workflowID, String propertyName, String taskId) throws RemoteException;

  // Dynamic modification

  boolean addSequentialTask(String workflowId, String insertAfterTaskId, String taskId, boolean persist) throws RemoteException;

  /**
   * This and the other dynamic-modification methods all take a persist flag, except
   * replaceChoicePathCondition; the remove-choice, user-choice and add-parallel methods also take
   * buildExecution.
   */
  boolean deleteSequentialTask(String workflowId, String taskId, boolean persist) throws RemoteException;

  boolean replaceTask(String workflowId, String existingTaskId, String taskId, boolean persist) throws RemoteException;

  boolean addChoiceToTask(String workflowId, String choiceParentId, String choiceId, String choiceParentDestinyId, int choiceParentDestinyPosition, boolean joinParallel, boolean persist) throws RemoteException;

  /**
   * Identifies what to remove by choiceId and two ints, choiceOption and optionPosition, rather
   * than by a task id.
   */
  boolean removeChoiceFromTask(String workflowId, String choiceId, int choiceOption, int optionPosition, boolean persist, boolean buildExecution) throws RemoteException;

  boolean replaceChoicePathCondition(String workflowId, String choiceParentId, int choiceOption, String newChoiceCondition, int choiceOptionPosition, boolean joinParallel) throws RemoteException;

  boolean addUserChoiceToTask(String workflowId, String taskId, String choiceType, List<String> parameters, boolean persist, boolean buildExecution) throws RemoteException;

  boolean removeUserChoiceFromTask(String workflowId, String choiceId, int choiceOption, boolean persist, boolean buildExecution) throws RemoteException;

  boolean addParallelToTask(String workflowId, String insertAfterTaskId, String taskId, boolean persist, boolean buildExecution) throws RemoteException;

  boolean removeParallelFromTask(String workflowId, String taskId, boolean persist) throws RemoteException;

  boolean replaceCaseInformation(String workflowId, String caseId, List<ExecutionCaseResourceInTag> inputTags, boolean evaluate) throws RemoteException;

  ExecutionCaseData getCaseInformation(String workflowId, String caseId) throws RemoteException;

  /**
   * Takes caseId before workflowId, the reverse of getUserChoicePathTasks and its JSON variant
   * below.
   */
  List<UserChoicePath> getUserChoicePaths(String caseId, String workflowId) throws RemoteException;

  List<UserChoicePathTask> getUserChoicePathTasks(String workflowId, String caseId) throws RemoteException;

  List<JSONUserChoicePathTask> getUserChoicePathTasksAsJSON(String workflowId, String caseId) throws RemoteException;

  List<Sort> evaluateTaskRuleBase(String workflowID, String caseID, String stringTaskID) throws RemoteException;

  /**
   * Counterpart of evaluateTaskRuleBase returning Strings instead of Sort objects; stringTaskID
   * and taskID differ only in name.
   */
  List<String> evaluateTaskRuleBaseAsJSON(String workflowID, String caseID, String taskID) throws RemoteException;

  List<WorkflowExecution> getWorkflowExecutions() throws RemoteException;

  /**
   * Single-execution lookup by id, alongside getWorkflowExecutions, which takes no filter.
   */
  WorkflowExecution getWorkflowExecution(String wfExecutionID) throws RemoteException;
}
