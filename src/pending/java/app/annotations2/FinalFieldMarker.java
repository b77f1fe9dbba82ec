/*
 * Runtime-retained marker for fields, itself annotated with ModifierSpec set to
 * MimeTypeSpec.FINAL; it declares no elements, so every usage takes no arguments.
 */
package app.annotations2;

import spec.MimeTypeSpec;
import spec.ModifierSpec;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ModifierSpec(
        modifier = MimeTypeSpec.FINAL
)
public @interface FinalFieldMarker {
}
