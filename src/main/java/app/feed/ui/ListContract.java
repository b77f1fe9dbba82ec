package app.feed.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Tag list contract: the tags are observable and are rendered into a flexbox container.
 */
public interface ListContract {
    public interface ListState {
        @NotNull
        LiveData<List<VideoTagModel>> getTags();
    }

    public interface ListActions {
        /**
         * Binds to the fragment's lifecycle and fills tabContainer from the tag list.
         */
        void bind(@NotNull Fragment fragment, @NotNull ListState state, @NotNull FlexboxLayout tabContainer);
    }
}
