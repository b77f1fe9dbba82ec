/*
 * Registers, via ComponentMapping, a CampaignFeedActions whose members ignore their arguments,
 * with both queries returning false.
 */
package app.campaign.feed

import android.content.Context
import androidx.fragment.app.FragmentManager
import annotations.ComponentMapping
import com.pelneren.moss.business.campaign.api.bean.CampaignFeed

// No-op implementation: no feed is shown, queued or dismissed.
@ComponentMapping(CampaignFeedActions::class)
class DefaultCampaignFeedActions : CampaignFeedActions {
    override fun attachFragmentManager(fragmentManager: FragmentManager) {}
    /**
     * Lacking override, these are not interface members, so only holders of this concrete type
     * reach them.
     */
    fun onStart() {}
    fun onStop() {}
    /**
     * The action is never invoked, so work passed here is dropped, not deferred.
     */
    override fun runWithFragmentManager(action: (fragmentManager: FragmentManager) -> Unit) {}

    override fun dismissFeed(feedId: String) {
    }

    override fun isShareAvailable(): Boolean = false

    override fun isPopupShowing(): Boolean = false

    override fun enqueue(feedId: String) {}

    override fun showShareReturnPopup(context: Context, videoId: String, shareUserName: String) {}

    /**
     * onDismiss is never called, so callers must not wait on it.
     */
    override fun showCampaignFeed(fm: FragmentManager, feed: CampaignFeed, onDismiss: (() -> Unit)?) {}

    override fun resetState() {}

    override fun refresh() {}
}
