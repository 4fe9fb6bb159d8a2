/*
 * Parameter lookup by key, returning each value either as a Sort or as a boxed native type.
 */
package es.bellalia.citius.hmb.sdk.engine.parameters;

import es.bellalia.citius.hmb.model.Sort;

public interface ParametersContainer {

	Sort get( String key );
	String getString( String key );
	Integer getInteger( String key );
	Float getFloat( String key );
	Double getDouble( String key );
	Long getLong ( String key );
	Boolean getBoolean( String key );
}
