package app.feed.ui;

import app.config3.ToolDetailConfig;
import app.paging.BaseFragment;
import videostate.VideoStateItemDelegate;

import androidx.lifecycle.X_2;
import androidx.lifecycle.d0_2;

import com.pelneren.moss.common.ui.dialog.LoadingDialogView;

import annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * Toolbar contract in which each button's visibility is a separate observable.
 */
public interface ToolbarContract {
    public interface ToolbarState {
        @NotNull d0_2<VideoStateItemDelegate> getVideoState();
        @NotNull X_2<Boolean> isFollowVisible();
        @NotNull X_2<Boolean> isShareVisible();
        @NotNull X_2<Boolean> isMoreVisible();
        @NotNull X_2<Boolean> isBackVisible();
        @NotNull X_2<Boolean> isLiked();
        @NotNull X_2<Boolean> isFavorited();
        @NotNull X_2<Boolean> isMenuVisible();
        @NotNull X_2<ToolDetailConfig> getToolConfig();
        @NotNull X_2<String> getTitleText();
        @NotNull X_2<String> getSubtitleText();
        /**
         * A plain value that may be null, unlike the observable members above.
         */
        @Nullable String getHeaderText();
    }

    public interface ToolbarActions {
        void onBackClick();
        void bind(@NotNull BaseFragment fragment, @NotNull ToolbarState state);
        /**
         * Binds the loading dialog to the same state used for the toolbar.
         */
        void bindDialog(@NotNull LoadingDialogView dialog, @NotNull ToolbarState state);
        void onResume();
        /**
         * Undoes bind; call it before binding again.
         */
        void unbind();
    }
}
