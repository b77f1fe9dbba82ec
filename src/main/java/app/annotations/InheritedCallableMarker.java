package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Target;

/**
 * Marker annotation for methods and constructors; inherited, not documented.
 */
@Inherited
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface InheritedCallableMarker {
}
