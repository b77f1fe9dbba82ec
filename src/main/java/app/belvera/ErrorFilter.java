/*
 * Single-method predicate that decides whether a possibly null throwable is accepted.
 */
package app.belvera;

import org.jetbrains.annotations.Nullable;

public interface ErrorFilter {
    boolean accept(@Nullable Throwable throwable);
}
