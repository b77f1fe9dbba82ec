/*
 * Hooks a progress float onto the home feed fragment through an extension method called on that
 * fragment.
 */
package app.feed

import com.pelneren.moss.business.feed.impl.home.HomeFeedFragment

/**
 * Attached to the home feed fragment when its views are made; it shows the creation progress float.
 */
interface HomeFloatView {
    fun HomeFeedFragment.attachToFragment()
}
