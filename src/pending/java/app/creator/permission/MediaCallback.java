package app.creator.permission;

import app.media.MediaItem;

import android.net.Uri;

import asset.AssetItem;

import com.pelneren.moss.business.creator.api.bean.TargetSize;

import kotlin.coroutines.Continuation;

import nullness.Nullable;

import org.jetbrains.annotations.NotNull;

import select_panel.SelectMediaPanelFragment;

/**
 * Hooks the select media panel calls for its lifecycle and for image work.
 */
public interface MediaCallback {
    /**
     * Suspending crop to the target size; returns the result through the continuation or a
     * suspension marker.
     */
    @Nullable
    Object cropImage(@NotNull SelectMediaPanelFragment selectMediaPanelFragment, @NotNull MediaItem mediaItem, @NotNull TargetSize targetSize, @NotNull Continuation<? super MediaItem> continuation);

    void onDismiss(@NotNull SelectMediaPanelFragment selectMediaPanelFragment);

    void onFailed(@NotNull SelectMediaPanelFragment selectMediaPanelFragment, @NotNull String message);

    void onShow(@NotNull SelectMediaPanelFragment selectMediaPanelFragment);

    void onWillDismiss(@NotNull SelectMediaPanelFragment selectMediaPanelFragment);

    /**
     * Suspending save of an asset at the target size, resuming with the stored Uri.
     */
    @Nullable
    Object saveImage(@NotNull SelectMediaPanelFragment selectMediaPanelFragment, @NotNull AssetItem assetItem, @NotNull TargetSize targetSize, @NotNull Continuation<? super Uri> continuation);
}
