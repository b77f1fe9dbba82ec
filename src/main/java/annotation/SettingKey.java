/*
 * Declares a method annotation, kept at runtime so both Java and Kotlin reflection can read it,
 * that ties a method to a setting key. It carries one default value for each value type, plus a
 * sticky flag and a nullable flag, both false unless set.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FUNCTION)
public @interface SettingKey {
    String key();
    boolean isSticky() default false;

    String defaultString() default "";
    boolean defaultBoolean() default false;
    int defaultInt() default 0;
    float defaultFloat() default 0f;
    int defaultLong() default 0;
    double defaultDouble() default 0;

    boolean nullable() default false;
}
