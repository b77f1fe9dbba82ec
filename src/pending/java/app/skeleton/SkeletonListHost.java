package app.skeleton;

import androidx.annotation.Nullable;
import app.list.BaseListFragment;

import com.pelneren.moss.common.ui.view.ListSkeletonView;

import org.jetbrains.annotations.NotNull;

/**
 * Host of a skeleton placeholder view.
 */
public interface SkeletonListHost {

    /**
     * Returns the skeleton view, or {@code null} if unavailable.
     *
     * @return The skeleton view, or null if unavailable
     */
    @Nullable
    ListSkeletonView getSkeletonView();

    /**
     * Registers the list fragment that this host reports to; the fragment must not be null.
     */
    void setListener(@NotNull BaseListFragment listener);
}
