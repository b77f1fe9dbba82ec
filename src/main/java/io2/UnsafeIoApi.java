/*
 * Opt-in marker whose unapproved use in Kotlin gives only a compile warning. It is kept in class
 * files but not at runtime, and unlike InternalIoApi it is not marked Documented.
 */
package io2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING, message = "This is an unsafe API and its use requires care. Make sure you fully understand documentation of the declaration marked as UnsafeIoApi")
public @interface UnsafeIoApi {
}
