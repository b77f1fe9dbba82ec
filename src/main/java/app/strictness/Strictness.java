/*
 * Annotation kept at runtime that can only be placed on other annotation types. It carries one
 * StrictnessLevel in its required status element.
 */
package app.strictness;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation carrying a [StrictnessLevel].
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface Strictness {
    StrictnessLevel status();
}
