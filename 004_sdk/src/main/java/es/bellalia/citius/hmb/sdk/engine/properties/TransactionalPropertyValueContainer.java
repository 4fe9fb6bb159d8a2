package es.bellalia.citius.hmb.sdk.engine.properties;

/**
 * Gives access to its current transaction as a plain PropertyValueContainer.
 */
public interface TransactionalPropertyValueContainer extends PropertyValueContainer {

	/**
	 * Get the current transaction of a transactional property value container.
	 * @return current transaction of the container.
	 */
	PropertyValueContainer currentTransaction();
	
}
