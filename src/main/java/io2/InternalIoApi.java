/*
 * Opt-in marker whose unapproved use in Kotlin is a compile error. It is kept in class files but
 * cannot be seen by reflection at runtime, and it appears in generated documentation.
 */
package io2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

@Documented
@Retention(RetentionPolicy.CLASS)
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR, message = "This is an internal API and its use requires care. It is subject to change or removal and is not intended for use outside the library.Make sure you fully read and understand documentation of the declaration that is marked as an internal API.")
public @interface InternalIoApi {
}
