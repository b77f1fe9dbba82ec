package app.ui.context;

import android.os.Bundle;

import app.paging.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Receives a result bundle posted by a dialog fragment under a request key.
 */
public interface FragmentResultListener {
    void onFragmentResult(@NotNull BaseDialogFragment fragment, @NotNull String requestKey, @NotNull Bundle result);
}
