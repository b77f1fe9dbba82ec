/*
 * Contracts for the owner detail page. The state offers the current position, a refresh flag, the
 * display item, an optional feed id and an owner flag. The binder takes that state with an
 * OwnerDetailItemFragment and has a release method.
 */
package detail.owner.action;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.business.detail.impl.ui.owner.OwnerDetailItemFragment;
import com.pelneren.moss.common.bean.video.FeedDisplayItem;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface OwnerDetailContract {

    public interface OwnerDetailState {
        /**
         * Writable by any holder of the state, unlike the read-only isRefreshing.
         */
        @NotNull
        MutableLiveData<Integer> getCurrentPosition();

        @NotNull
        LiveData<Boolean> isRefreshing();

        @NotNull
        MutableLiveData<FeedDisplayItem> getDisplayItem();

        @Nullable
        String getFeedId();

        boolean isOwner();
    }

    public interface OwnerDetailBinder {
        void bindOwnerDetail(@NotNull OwnerDetailItemFragment ownerDetailItemFragment, @NotNull OwnerDetailState ownerDetailState);

        void release();
    }
}
