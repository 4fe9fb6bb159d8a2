/*
 * Method annotation retained at runtime, carrying a resource array and a name whose defaults are
 * empty.
 */
package es.bellalia.citius.hmb.sdk.engine.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResourceOnStop {
  String [] resource() default {};
  String name() default "";
}
