/*
 * Runtime-retained marker for methods, with optional resource names and a name, each defaulting to
 * empty when omitted.
 */
package es.bellalia.citius.hmb.sdk.engine.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResourceOnSkip {
  String [] resource() default {};
  String name() default "";
}
