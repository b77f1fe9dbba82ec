/*
 * Declares a call that disables an activity's soft input mode after a delay, and a check for
 * whether a fragment with a given tag is shown. Callers that omit the delay use
 * disableActivitySoftInputModeWithDefaults, which hands off to DefaultImpls. That helper
 * substitutes the default delay and invokes the real method on the same controller.
 */
package app.ui.context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k_2;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.NotNull;

public interface SoftInputController {
    static void disableActivitySoftInputModeWithDefaults(SoftInputController softInputController, k_2 activity, long delayMillis, int mask, Object handler) {
        DefaultImpls.disableActivitySoftInputMode$default(softInputController, activity, delayMillis, mask, handler);
    }

    void disableActivitySoftInputMode(@NotNull k_2 activity, long delayMillis);

    boolean isFragmentShown(@NotNull FragmentManager fragmentManager, @NotNull String tag);

    // Default-argument bridge: each set bit in the mask replaces that parameter with its default value.
    final class DefaultImpls {
        public static void disableActivitySoftInputMode$default(SoftInputController softInputController, k_2 activity, long delayMillis, int mask, Object handler) {
            // A non-null handler marks a super call, which this bridge rejects by throwing.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: disableActivitySoftInputMode");
            }
            // Example: mask 1 replaces a passed delay such as 500 with 0, so the implementation
            // receives 0.
            if ((mask & 1) != 0) {
                delayMillis = 0L;
            }
            softInputController.disableActivitySoftInputMode(activity, delayMillis);
        }
    }
}
