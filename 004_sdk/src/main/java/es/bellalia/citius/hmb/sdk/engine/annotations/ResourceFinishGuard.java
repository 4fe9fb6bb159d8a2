/*
 * Runtime-retained method annotation with a resource array and a name, both empty by default;
 * reflection reads it, it does nothing alone.
 */
package es.bellalia.citius.hmb.sdk.engine.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResourceFinishGuard {
  String [] resource() default {};
  String name() default "";
}
