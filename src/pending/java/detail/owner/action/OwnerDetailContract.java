package detail.owner.action;

import androidx.lifecycle.X_2;
import androidx.lifecycle.d0_2;

import com.pelneren.moss.business.detail.impl.ui.owner.OwnerDetailItemFragment;
import com.pelneren.moss.common.bean.video.FeedDisplayItem;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface OwnerDetailContract {

    /**
     * State for one owner detail page: the current position, the refreshing flag and the display
     * item.
     */
    public interface OwnerDetailState {
        @NotNull
        d0_2<Integer> getCurrentPosition();

        @NotNull
        X_2<Boolean> isRefreshing();

        @NotNull
        d0_2<FeedDisplayItem> getDisplayItem();

        /**
         * Callers must handle a null feed id.
         */
        @Nullable
        String getFeedId();

        boolean isOwner();
    }

    /**
     * bindOwnerDetail connects a fragment to its state, and release ends that binding.
     */
    public interface OwnerDetailBinder {
        void bindOwnerDetail(@NotNull OwnerDetailItemFragment ownerDetailItemFragment, @NotNull OwnerDetailState ownerDetailState);

        void release();
    }
}
