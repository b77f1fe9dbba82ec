package app.belvera;

import org.jetbrains.annotations.NotNull;

/**
 * Decides whether a throwable is accepted; it may be called with null.
 */
public interface ErrorFilter {
    boolean accept(@NotNull Throwable throwable);
}
