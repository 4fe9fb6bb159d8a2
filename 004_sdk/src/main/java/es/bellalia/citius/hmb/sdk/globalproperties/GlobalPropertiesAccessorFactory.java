/*
 * Supplies new accessors for reading and writing global properties.
 */
package es.bellalia.citius.hmb.sdk.globalproperties;

public interface GlobalPropertiesAccessorFactory {

    GlobalPropertiesAccessorInterface createGlobalPropertiesAccessor();

}
