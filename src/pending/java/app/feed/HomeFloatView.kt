package app.feed

import com.pelneren.moss.business.feed.impl.home.HomeFeedFragment

/**
 * The floating progress card of the home feed fragment, attached to the fragment it shows over.
 */
interface HomeFloatView {
    fun HomeFeedFragment.attachToFragment()
}
