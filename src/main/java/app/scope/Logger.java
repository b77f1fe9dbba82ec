package app.scope;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * simple logger
 */
public interface Logger {
    /**
     * Defaults send warn, info and debug through print, so their output looks the same.
     */
    public static final class LoggerDefaults {
        public static void warnWithDefaults(@NotNull Logger logger, @Nullable Object obj) {
            logger.print(obj);
        }

        public static void infoWithDefaults(@NotNull Logger logger, @Nullable Object obj) {
            logger.print(obj);
        }

        public static void debugWithDefaults(@NotNull Logger logger, @Nullable Object obj) {
            logger.print(obj);
        }
    }

    /**
     * error has no default and must be written by each implementation.
     */
    void error(@Nullable Object obj);

    void print(@Nullable Object obj);

    void info(@Nullable Object obj);

    void debug(@Nullable Object obj);

    void warn(@Nullable Object obj);
}
