/*
 * Contract for a store of named properties in which a key can hold several values. Each native
 * type and Sort gets set, add and remove for one value and a plural setter taking an Iterable.
 * Reads return one value or a Collection for a key.
 */
package es.bellalia.citius.hmb.sdk.engine.properties;

import es.bellalia.citius.hmb.model.Sort;

import java.util.Collection;

public interface PropertyValueContainer {

	//----------------------------------------------------------
	// sets and adds
	//----------------------------------------------------------
	void set( String key, String value );
	void add( String key, String value );
	void remove( String key, String value );
	/**
	 * Named setString rather than set, because set(String, Iterable<String>) and set(String,
	 * Iterable<Sort>) would have the same erasure and clash.
	 */
	void setString( String key, Iterable<String> values );

	/**
	 * Since set is overloaded for many boxed types, a literal chooses the form (1.5 goes to
	 * Double, 2 to Integer), and a bare null will not compile without a cast.
	 */
	void set( String key, Integer value );
	void add( String key, Integer value );
	void remove( String key, Integer value );
	void setInteger( String key, Iterable<Integer> values );
	
	void set( String key, Float value );
	void add( String key, Float value );
	void remove( String key, Float value );
	void setFloat( String key, Iterable<Float> values );
	
	void set( String key, Double value );
	void add( String key, Double value );
	void remove( String key, Double value );
	void setDouble( String key, Iterable<Double> values );
	
	void set( String key, Long value );
	void add( String key, Long value );
	void remove( String key, Long value );
	void setLong( String key, Iterable<Long> values );
	
	void set( String key, Boolean value );
	void add( String key, Boolean value );
	void remove( String key, Boolean value );
	void setBoolean( String key, Iterable<Boolean> values );
	
	void set( String key, Sort value );
	void add( String key, Sort value );
	void remove( String key, Sort value );
	/**
	 * The only Iterable overload named set; the typed plural setters use distinct names to avoid
	 * the erasure clash.
	 */
	void set( String key, Iterable<Sort> values );
	
	//----------------------------------------------------------
	// single gets
	//----------------------------------------------------------
	String getString( String key );
	Integer getInteger( String key );
	Float getFloat( String key );
	Double getDouble( String key );
	Long getLong( String key );
	Boolean getBoolean( String key );
	Sort get( String key );
	
	//----------------------------------------------------------
	// multiple gets
	//----------------------------------------------------------
	
	Collection<String> getStringList( String key );
	Collection<Integer> getIntegerList( String key );
	Collection<Float> getFloatList( String key );
	Collection<Double> getDoubleList( String key );
	Collection<Long> getLongList( String key );
	Collection<Boolean> getBooleanList( String key );
	Collection<Sort> getList( String key );
}
