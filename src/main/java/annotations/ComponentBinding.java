/*
 * Class-only annotation, kept at runtime so reflection can read it, whose one required value names
 * another class tied to the annotated one.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
public @interface ComponentBinding {
    Class<?> value();
}
