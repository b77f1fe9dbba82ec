/*
 * Deprecated method annotation carrying a string array, stored in class files but absent from
 * runtime reflection.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
@Deprecated
public @interface MethodNames {
    String[] value();
}
