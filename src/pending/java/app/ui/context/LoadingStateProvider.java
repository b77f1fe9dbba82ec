package app.ui.context;

import androidx.lifecycle.d0_2;

import org.jetbrains.annotations.NotNull;

/**
 * Observable flag that reports whether loading is in progress.
 */
public interface LoadingStateProvider {
    @NotNull
    d0_2<Boolean> getLoadingState();
}
