/*
 * Lets the home feed fragment register its listener, through an extension method called on that
 * fragment.
 */
package app.feed

import com.pelneren.moss.business.feed.impl.home.HomeFeedFragment

/**
 * Registered by the home feed fragment while its views are set up.
 */
interface FeedHomeListener {
    fun HomeFeedFragment.registerFeedHomeListener()
}
