package app.creator.permission;

import org.jetbrains.annotations.NotNull;

import select_panel.MediaSelectionState;
import select_panel.SelectMediaPanelFragment;

/**
 * Timing and work state updates from the panel; onTick gets the time value as a long.
 */
public interface TaskCallback {
    void onReady(@NotNull SelectMediaPanelFragment selectMediaPanelFragment);

    void onTick(@NotNull SelectMediaPanelFragment selectMediaPanelFragment, long time);

    void onTimeout(@NotNull SelectMediaPanelFragment selectMediaPanelFragment);

    void onWorkStateChanged(@NotNull SelectMediaPanelFragment selectMediaPanelFragment, @NotNull MediaSelectionState.State state);
}
