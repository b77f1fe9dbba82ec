/*
 * Declares one static method, marked available since Kotlin 1.6, whose body does nothing.
 */
package compat2;

import kotlin.SinceKotlin;

public final class VersionCompat {
    @SinceKotlin(version = "1.6")
    public static void placeholder() {
    }
}
