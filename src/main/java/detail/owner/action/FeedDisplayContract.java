/*
 * Three nested contracts for showing one feed on a page. The state exposes LiveData for playback,
 * like, mute, privacy, text, loading and the bottom buttons. The binder gets that state with a
 * BaseFragment in bindFeed, and its other members are show, hide, detach and release calls that
 * take no arguments. The actions are click handlers for like, share and download. Only the display
 * item and the item delegate are MutableLiveData, so they are the only two values a holder of the
 * state can write.
 */
package detail.owner.action;

import app.paging.BaseFragment;

import app.config3.ToolDetailConfig;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.common.bean.video.Feed;
import com.pelneren.moss.common.bean.video.FeedDisplayItem;

import org.jetbrains.annotations.Nullable;

import videostate.VideoStateItemDelegate;

import org.jetbrains.annotations.NotNull;

public interface FeedDisplayContract {

    public interface FeedDisplayState {
        /**
         * Compares a Feed with the one this state represents; the rule for sameness is left to the
         * implementer.
         */
        boolean isSameFeed(@NotNull Feed feed);

        @NotNull
        LiveData<Boolean> isPlaying();

        @NotNull
        MutableLiveData<FeedDisplayItem> getDisplayItem();

        /**
         * May be null, so callers must handle a state that has no feed id.
         */
        @Nullable
        String getFeedId();

        @NotNull
        LiveData<Boolean> isLiked();

        @NotNull
        MutableLiveData<VideoStateItemDelegate> getItemDelegate();

        @NotNull
        LiveData<Boolean> isMuted();

        @NotNull
        LiveData<Boolean> isPrivate();

        @NotNull
        LiveData<String> getTitle();

        @NotNull
        LiveData<String> getDescription();

        @NotNull
        LiveData<Boolean> isLoading();

        @NotNull
        LiveData<Boolean> isFullScreen();

        @NotNull
        LiveData<ToolDetailConfig> getToolDetailConfig();

        @NotNull
        LiveData<Boolean> isControlsVisible();

        // The owner page's bottom bar (its binding, DetailCreateStatusBindingImpl): which buttons
        // show, their texts and icons, and whether they are enabled.

        @NotNull
        LiveData<Boolean> getLeftButtonVisible();

        @NotNull
        LiveData<String> getLeftButtonText();

        @NotNull
        LiveData<Boolean> getExtraButtonVisible();

        @NotNull
        LiveData<Boolean> getRightButtonVisible();

        @NotNull
        LiveData<String> getRightButtonText();

        @NotNull
        LiveData<Boolean> getShowEditAgain();

        /**
         * Carries the same ToolDetailConfig type as getToolDetailConfig, and nothing in this
         * contract ties the two streams to each other.
         */
        @NotNull
        LiveData<ToolDetailConfig> getToolConfig();

        @NotNull
        LiveData<Boolean> getShowAllReference();

        @NotNull
        LiveData<Boolean> getButtonsEnabled();
    }

    public interface FeedDisplayBinder {
        void onShow();

        void onHide();

        void onDetach();

        void bindFeed(@NotNull BaseFragment baseFragment, @NotNull FeedDisplayState feedDisplayState);

        void onRelease();
    }

    /**
     * The owner page's bottom actions (OwnerBottomActionViewDelegate), over the state its
     * BaseFragment.bindFeed(state) stored: edit again, reference creation, make a video of it, and
     * the download sheet.
     */
    public interface FeedDisplayActions {
        void onLikeClicked();

        void onShareClicked();

        void onDownloadClicked();

        void onDetach();
    }
}
