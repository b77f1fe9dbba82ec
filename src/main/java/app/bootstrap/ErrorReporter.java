/*
 * Takes a Throwable through one of two methods, fatal or ordinary error.
 */
package app.bootstrap;

import org.jetbrains.annotations.NotNull;

public interface ErrorReporter {
    void reportFatal(@NotNull Throwable throwable);

    void reportError(@NotNull Throwable throwable);
}
