package app.feed;

import com.pelneren.moss.business.feed.impl.home.HomeFeedFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Called with the home feed fragment whose item was removed.
 */
public interface HomeFloatView {
    void onHomeItemRemoved(@NotNull HomeFeedFragment fragment);
}
