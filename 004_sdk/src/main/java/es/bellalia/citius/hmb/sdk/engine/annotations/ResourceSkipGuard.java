package es.bellalia.citius.hmb.sdk.engine.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * Runtime annotation indicating a method to manage exclusions for resources by Skip action
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResourceSkipGuard {
  /**
   * Defaults to an empty array, so listing resources is optional when annotating.
   */
  String [] resource() default {};
  String name() default "";
}
