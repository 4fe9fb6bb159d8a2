package es.bellalia.citius.hmb.sdk.serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * Use this annotation in all classes
 * that should not emit any "class" tag
 * when serializing
 *
 */
@Target({ElementType.TYPE}) // to classes
@Retention(RetentionPolicy.RUNTIME) // available at runtime
public @interface IgnoreClassTag {



}
