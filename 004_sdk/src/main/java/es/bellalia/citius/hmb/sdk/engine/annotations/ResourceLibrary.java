package es.bellalia.citius.hmb.sdk.engine.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * Annotation to mark a class a resource library with the provided name and type
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public  @interface ResourceLibrary {

  enum ResourceLibraryType {
    STATIC,INSTANCE
  }
  String name() default "";

  /**
   * Omitting type gives STATIC; RUNTIME retention lets reflection read it from the class.
   */
  ResourceLibraryType type() default ResourceLibraryType.STATIC;

}
