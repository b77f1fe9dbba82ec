/*
 * Opt-in marker whose use without opting in draws a compiler warning; it is kept in class files
 * but not at runtime.
 */
package app.cache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING, message = "This is experimental API that may change in the future")
public @interface ExperimentalApi {
}
