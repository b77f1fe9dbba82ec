/*
 * Holds empty static methods that only carry deprecation markers pointing callers to the
 * kotlinx.io exception types.
 */
package app.io;

import kotlin.Deprecated;
import kotlin.ReplaceWith;

public final class LegacyIoErrors {
    /**
     * Calling this does nothing; the replacement expression tells tooling what to substitute.
     */
    @Deprecated(message = "Use kotlinx.io.EOFException instead", replaceWith = @ReplaceWith(expression = "kotlinx.io.EOFException", imports = {}))
    public static void legacyEof() {
    }

    @Deprecated(message = "Use kotlinx.io.IOException instead", replaceWith = @ReplaceWith(expression = "kotlinx.io.IOException", imports = {}))
    public static void legacyIoException() {
    }
}
