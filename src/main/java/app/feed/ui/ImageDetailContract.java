package app.feed.ui;

import app.paging.BaseFragment;
import app.ui.binding3.ChangeIndex;
import app.video.model.PlayerViewModel;
import feed.card.FeedItemDelegate;
import videostate.VideoStateItemDelegate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailAdapter;
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailItemFragment;
import com.pelneren.moss.common.bean.video.FeedDisplayItem;

import androidx.annotation.Nullable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Image detail screen contract with paged items and playback control.
 */
public interface ImageDetailContract {
    public interface ImageDetailState {
        @NotNull MutableLiveData<FeedDisplayItem> getDisplayItem();
        @NotNull MutableLiveData<VideoStateItemDelegate> getVideoState();
        @NotNull MutableLiveData<ChangeIndex> getIndexChange();
        @NotNull LiveData<List<FeedItemDelegate.FeedItem>> getItems();
        /**
         * May be null when no video is selected.
         */
        @Nullable VideoStateItemDelegate getCurrentVideoState();
        /**
         * Sets the paging position; getCurrentIndex reads the current one.
         */
        void setPosition(int position);
        int getCurrentIndex();
        boolean isPlayable();
    }

    public interface ImageDetailActions {
        void bind(@NotNull BaseFragment fragment, @NotNull ImageDetailState state);
        /**
         * Null when no item fragment is currently present.
         */
        @Nullable ImageDetailItemFragment getItemFragment();
        void play();
        void pause();
        boolean isAttached();
        boolean isVisibleToUser();
        @NotNull ImageDetailAdapter getAdapter();
        void requestParentRefresh();
        /**
         * Auto-play and mute are switched independently of play and pause.
         */
        void setAutoPlay(boolean autoPlay);
        void setMuted(boolean muted);
    }

    /**
     * The image pager of an item page (ImagePagerViewDelegate): its pages turn by themselves, a
     * compare button shows the original while held, a tap opens the images in the viewer. Its
     * fragment binding is the delegate's own BaseFragment.bind(model).
     */
    public interface ImagePagerHost {
        void pauseAutoPlay();
        void resumeAutoPlay();
        void setPaused(boolean paused);
        void setInteracting(boolean interacting);
        boolean isPaused();
        boolean isInteracting();
        @NotNull ImageDetailAdapter getImageAdapter();
        @Nullable ImageDetailItemFragment getCurrentFragment();
        void showImagePreview();
    }

    /**
     * What the image pager reads and writes: the shown page's index (also the viewer's), the
     * pages, the shown item and its video state.
     */
    public interface ImagePagerModel {
        @NotNull MutableLiveData<ChangeIndex> previewIndex();
        boolean isAiEdit();
        @NotNull MutableLiveData<FeedDisplayItem> currentItem();
        @NotNull LiveData<List<FeedItemDelegate.FeedItem>> pageItems();
        @NotNull MutableLiveData<VideoStateItemDelegate> videoState();
        @Nullable VideoStateItemDelegate currentVideoState();
        void updateItemIndex(int index);
    }
}
