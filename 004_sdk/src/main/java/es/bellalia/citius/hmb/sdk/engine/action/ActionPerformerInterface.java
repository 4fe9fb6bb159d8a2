/*
 * Performs a model Action for a task id; implementations may throw any exception.
 */
package es.bellalia.citius.hmb.sdk.engine.action;

import es.bellalia.citius.hmb.model.Action;

public interface ActionPerformerInterface {

  void doAction(final Action action, final String taskID) throws Exception;
}
