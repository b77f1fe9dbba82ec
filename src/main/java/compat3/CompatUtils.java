/*
 * Holds a single empty static method annotated as available since Kotlin 1.9.
 */
package compat3;

import kotlin.SinceKotlin;

public final class CompatUtils {

    @SinceKotlin(version = "1.9")
    public static void markStable() {
    }
}
