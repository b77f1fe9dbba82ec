/*
 * Exposes a list of fragment result request specs as a stack, plus a call that detaches a given
 * fragment.
 */
package app.ui.context;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BackStackManager {
    @NotNull
    List<FragmentResultRequestSpec> getStack();

    void detachFragment(@NotNull Fragment fragment);
}
