/*
 * Declares a five-level logging contract, plus a helper class whose static methods give the
 * default behavior for warn, info and debug.
 */
package app.scope;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * simple logger
 */
public interface Logger {
    /**
     * Each default only forwards to the logger's own print, so an implementation gets output at
     * these three levels by supplying print alone.
     */
    public static final class LoggerDefaults {
        public static void warnWithDefaults(@NotNull Logger logger, @Nullable Object message) {
            logger.print(message);
        }

        public static void infoWithDefaults(@NotNull Logger logger, @Nullable Object message) {
            logger.print(message);
        }

        public static void debugWithDefaults(@NotNull Logger logger, @Nullable Object message) {
            logger.print(message);
        }
    }

    void error(@Nullable Object message);

    void print(@Nullable Object message);

    void info(@Nullable Object message);

    void debug(@Nullable Object message);

    void warn(@Nullable Object message);
}
