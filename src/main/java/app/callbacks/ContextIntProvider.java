/*
 * Supplies an int derived from a non-null Android Context.
 */
package app.callbacks;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ContextIntProvider {
    int provideInt(@NotNull Context context);
}
