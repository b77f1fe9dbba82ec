package detail.owner.action;

import app.paging.BaseFragment;

import app.config3.ToolDetailConfig;

import androidx.lifecycle.X_2;
import androidx.lifecycle.d0_2;

import com.pelneren.moss.common.bean.video.Feed;
import com.pelneren.moss.common.bean.video.FeedDisplayItem;

import org.jetbrains.annotations.Nullable;

import videostate.VideoStateItemDelegate;

import org.jetbrains.annotations.NotNull;

public interface FeedDisplayContract {

    /**
     * Observable state of one feed item. Playing, liked, muted, private, loading, full-screen and
     * controls flags are exposed as holders, not as plain values.
     */
    public interface FeedDisplayState {
        /**
         * Compares by feed, which is useful because getFeedId may return null.
         */
        boolean isSameFeed(@NotNull Feed feed);

        @NotNull
        X_2<Boolean> isPlaying();

        @NotNull
        d0_2<FeedDisplayItem> getDisplayItem();

        @Nullable
        String getFeedId();

        @NotNull
        X_2<Boolean> isLiked();

        @NotNull
        d0_2<VideoStateItemDelegate> getItemDelegate();

        @NotNull
        X_2<Boolean> isMuted();

        @NotNull
        X_2<Boolean> isPrivate();

        @NotNull
        X_2<String> getTitle();

        @NotNull
        X_2<String> getDescription();

        @NotNull
        X_2<Boolean> isLoading();

        @NotNull
        X_2<Boolean> isFullScreen();

        @NotNull
        X_2<ToolDetailConfig> getToolDetailConfig();

        @NotNull
        X_2<Boolean> isControlsVisible();
    }

    /**
     * Lifecycle for a feed view. bindFeed attaches a state to a fragment, and onShow, onHide,
     * onDetach and onRelease follow that view's life.
     */
    public interface FeedDisplayBinder {
        void onShow();

        void onHide();

        void onDetach();

        void bindFeed(@NotNull BaseFragment baseFragment, @NotNull FeedDisplayState feedDisplayState);

        void onRelease();
    }
}
