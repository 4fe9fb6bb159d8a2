package es.bellalia.citius.hmb.sdk.engine.model;

import java.io.Serializable;

/**
 * UserChoicePathTask with the task as JSON text.
 */
public class JSONUserChoicePathTask implements Serializable {
	
	public int pathIndex;
	
	public String task;
	
	public JSONUserChoicePathTask() {
		// empty constructor
	}
	
	public JSONUserChoicePathTask( int pathIndex, String task ) {
		this.pathIndex = pathIndex;
		this.task = task;
	}
}
