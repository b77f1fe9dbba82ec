/*
 * Everything that puts a feed on screen goes through a FragmentManager, either passed straight to
 * showCampaignFeed or given earlier through attachFragmentManager. pause has an empty default
 * body, so an implementer that keeps no paused state need not override it. showCampaignFeed's
 * onDismiss is optional and null by default.
 */
package app.campaign.feed

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.pelneren.moss.business.campaign.api.bean.CampaignFeed

/**
 * Campaign feeds on home: showing, dismissing and refreshing them, and the share-return popup.
 * CampaignImpl implements it.
 */
interface CampaignFeedActions {
    fun isShareAvailable(): Boolean

    fun dismissFeed(feedId: String)

    /** Queues the campaign feed of a deep link; it shows once home is ready. */
    fun enqueue(feedId: String)

    fun showShareReturnPopup(context: Context, videoId: String, shareUserName: String)

    fun showCampaignFeed(fm: FragmentManager, feed: CampaignFeed, onDismiss: (() -> Unit)? = null)

    fun runWithFragmentManager(action: (FragmentManager) -> Unit)

    fun attachFragmentManager(fragmentManager: FragmentManager)

    /** Home left the front (HomeFragment.onPause); feeds wait until a fragment manager is attached again. */
    fun pause() {}

    fun resetState()

    fun refresh()

    /** A campaign popup is on screen (other popups wait for it). */
    fun isPopupShowing(): Boolean
}
