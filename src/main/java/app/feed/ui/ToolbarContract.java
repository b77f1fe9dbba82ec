/*
 * Splits a toolbar into what it shows and what it does. ToolbarState exposes follow, share, more,
 * back and menu visibility, liked and favorited flags, the tool config and title texts as
 * observable values, a writable video-state holder, and a header text that may be null.
 * ToolbarActions binds either a fragment or a loading dialog view to that state, and handles back
 * clicks, resume and unbind.
 */
package app.feed.ui;

import app.config3.ToolDetailConfig;
import app.paging.BaseFragment;
import videostate.VideoStateItemDelegate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.common.ui.dialog.LoadingDialogView;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public interface ToolbarContract {
    public interface ToolbarState {
        @NotNull MutableLiveData<VideoStateItemDelegate> getVideoState();
        @NotNull LiveData<Boolean> isFollowVisible();
        @NotNull LiveData<Boolean> isShareVisible();
        @NotNull LiveData<Boolean> isMoreVisible();
        @NotNull LiveData<Boolean> isBackVisible();
        @NotNull LiveData<Boolean> isLiked();
        @NotNull LiveData<Boolean> isFavorited();
        @NotNull LiveData<Boolean> isMenuVisible();
        @NotNull LiveData<ToolDetailConfig> getToolConfig();
        @NotNull LiveData<String> getTitleText();
        @NotNull LiveData<String> getSubtitleText();
        @Nullable String getHeaderText();
    }

    public interface ToolbarActions {
        void onBackClick();
        void bind(@NotNull BaseFragment fragment, @NotNull ToolbarState state);
        void bindDialog(@NotNull LoadingDialogView dialog, @NotNull ToolbarState state);
        void onResume();
        void unbind();
    }
}
