package es.bellalia.citius.hmb.sdk.engine.properties;

import java.util.concurrent.locks.Lock;

/**
 * Property container with a lock per key. Take getPropertyLock, and unlock it in a finally block
 * so an exception never leaves a key locked.
 */
public interface LockablePropertyValueContainer extends PropertyValueContainer {

	/**
	 * Acquire the lock of a property, blocking until it is available.
	 * @param key property name
	 * @deprecated Use {@link #getPropertyLock(String key)} instead.
	 */
	@Deprecated
	void lock( String key );
	
	/**
	 * Try to acquire the lock of a property. If the property is locked the attempt
	 * will fail and return false.
	 * @param key property name
	 * @return true when lock was acquired
	 * @deprecated Use {@link #getPropertyLock(String key)} instead.
	 */
	@Deprecated
	boolean tryLock( String key );
	
	/**
	 * Release the lock of a property.
	 * @param key property name
	 * @deprecated Use {@link #getPropertyLock(String key)} instead.
	 */
	@Deprecated
	void release( String key );
	
	/**
	 * Get the property lock.
	 * @param key property name
	 * @return property lock
	 */
	Lock getPropertyLock( String key );
}
