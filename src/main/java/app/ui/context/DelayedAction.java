/*
 * Declares scheduling a fragment's dismissal, plus a shared default delay of two seconds.
 */
package app.ui.context;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public interface DelayedAction {
    long DEFAULT_DELAY_MILLIS = 2000L;
    public static final Companion Companion = DelayedAction.Companion.INSTANCE;

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
        /**
         * Mirrors the interface constant, so both must change together to stay equal.
         */
        public static final long DEFAULT_DELAY_MILLIS = 2000L;
    }

    void scheduleDismiss(@NotNull Fragment fragment);
}
