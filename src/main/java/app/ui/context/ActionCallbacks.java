package app.ui.context;

import app.paging.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Lifecycle hooks called from a dialog fragment's attach, start and stop.
 */
public interface ActionCallbacks {
    void onAttach(@NotNull BaseDialogFragment fragment);
    void onStart();
    void onStop();
}
