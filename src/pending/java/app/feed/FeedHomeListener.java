package app.feed;

import com.pelneren.moss.business.feed.impl.home.HomeFeedFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Called with the home feed fragment whose current item changed.
 */
public interface FeedHomeListener {
    void onHomeItemChanged(@NotNull HomeFeedFragment fragment);
}
