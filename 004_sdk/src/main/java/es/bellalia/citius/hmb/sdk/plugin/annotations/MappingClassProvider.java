/*
 * Runtime-retained marker for types, readable through reflection, naming classes that provide
 * class mappings.
 */
package es.bellalia.citius.hmb.sdk.plugin.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface MappingClassProvider {
}
