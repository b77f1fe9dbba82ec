/*
 * Holds a single shared log tag constant, "log".
 */
package app.logging;

import org.jetbrains.annotations.NotNull;

public final class LogConstants {
    @NotNull
    public static final String LOG_TAG = "log";
}
