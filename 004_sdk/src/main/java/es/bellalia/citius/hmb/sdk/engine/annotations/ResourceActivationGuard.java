/*
 * Method annotation kept at runtime so reflection can read it; its resource array and name both
 * default to empty, and it carries no behaviour itself.
 */
package es.bellalia.citius.hmb.sdk.engine.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResourceActivationGuard {
  String [] resource() default {};
  String name() default "";
}
