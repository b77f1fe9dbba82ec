package app.ui.context;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

/**
 * Measures and controls how long fragments stay shown; getElapsed is relative to getStartTime.
 */
public interface FragmentTimer {
    void attachFragment(@NotNull Fragment fragment);
    void reset();
    long getStartTime();
    void setFragmentDuration(@NotNull Fragment fragment, long duration);
    void setDuration(long millis);
    long getElapsed();
    void setHiddenFragment(@NotNull Fragment fragment, boolean hide);
}
