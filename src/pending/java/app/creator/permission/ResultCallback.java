package app.creator.permission;

import app.media.MediaItem;

import asset.AssetItem;

import org.jetbrains.annotations.NotNull;

import select_panel.SelectMediaPanelFragment;

/**
 * Receives progress on an asset and the final media item.
 */
public interface ResultCallback {
    void onProgress(@NotNull SelectMediaPanelFragment selectMediaPanelFragment, @NotNull AssetItem assetItem);

    void onResult(@NotNull SelectMediaPanelFragment selectMediaPanelFragment, @NotNull MediaItem mediaItem);
}
