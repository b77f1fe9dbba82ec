package detail.owner.action;

import app.paging.BaseFragment;

import androidx.lifecycle.X_2;
import androidx.lifecycle.d0_2;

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
        d0_2<Boolean> isLoading();

        @NotNull
        X_2<List<OwnerRightActionItem>> getActionItems();

        @NotNull
        X_2<FeedDisplayItem> getDisplayItem();

        @NotNull
        String getSourcePage();
    }

    /**
     * Binds a list state to a fragment.
     */
    public interface FeedListBinder {
        void bindList(@NotNull BaseFragment baseFragment, @NotNull FeedListState feedListState);
    }
}
