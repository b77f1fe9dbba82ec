package detail.owner.action;

import app.paging.BaseFragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.common.bean.video.FeedDisplayItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FeedListContract {

    /**
     * State for a feed list. getSourcePage never returns null, so it can be used directly as an
     * analytics value.
     */
    public interface FeedListState {
        @NotNull
        MutableLiveData<Boolean> isLoading();

        @NotNull
        LiveData<List<OwnerRightActionItem>> getActionItems();

        @NotNull
        LiveData<FeedDisplayItem> getDisplayItem();

        @NotNull
        String getSourcePage();
    }

    /**
     * Binds a list state to a fragment.
     */
    public interface FeedListBinder {
        void bindList(@NotNull BaseFragment baseFragment, @NotNull FeedListState feedListState);
    }

    /**
     * The owner page's right-hand tool column (OwnerRightActionViewDelegate), bound by its own
     * BaseFragment.bindList(state): it has no members of its own to call.
     */
    public interface FeedListActions {
    }
}
