/*
 * Marker type for a Kotlin one-argument function from P to R that adds no members.
 */
package app.util.concurrent;

import kotlin.jvm.functions.Function1;

public interface Mapper<P, R> extends Function1<P, R> {
}
