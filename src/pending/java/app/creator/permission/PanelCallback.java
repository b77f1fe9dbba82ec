package app.creator.permission;

import org.jetbrains.annotations.NotNull;

import select_panel.SelectMediaPanelFragment;

/**
 * Notified when the panel opens and closes.
 */
public interface PanelCallback {
    void onOpen(@NotNull SelectMediaPanelFragment selectMediaPanelFragment);

    void onClose(@NotNull SelectMediaPanelFragment selectMediaPanelFragment);
}
