/*
 * Method annotation visible through reflection at runtime, holding a resource array and a name
 * that default to empty.
 */
package es.bellalia.citius.hmb.sdk.engine.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResourceOnFinish {
  String [] resource() default {};
  String name() default "";

}
