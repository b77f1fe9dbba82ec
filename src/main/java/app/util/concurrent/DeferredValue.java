/*
 * Marker type for a Kotlin no-argument function returning T; it adds no members.
 */
package app.util.concurrent;

import kotlin.jvm.functions.Function0;

public interface DeferredValue<T> extends Function0<T> {
}
