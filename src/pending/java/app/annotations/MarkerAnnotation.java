package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marker annotation for types, fields, methods and constructors; not
 * documented, not inherited.
 */
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
@tb.a_2
public @interface MarkerAnnotation {
}
