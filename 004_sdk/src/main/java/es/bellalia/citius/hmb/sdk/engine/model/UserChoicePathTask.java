package es.bellalia.citius.hmb.sdk.engine.model;

import java.io.Serializable;

import es.bellalia.citius.hmb.model.Task;

/**
 * A user choice path with its target task itself, where UserChoicePath holds only the task id.
 */
public class UserChoicePathTask implements Serializable {
	
	public int pathIndex;
	
	public Task task;
	
	public UserChoicePathTask() {
		// empty constructor
	}
	
	public UserChoicePathTask( int pathIndex, Task task ) {
		this.pathIndex = pathIndex;
		this.task = task;
	}
}
