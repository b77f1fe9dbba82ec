package app.campaign.feed

import android.content.Context
import androidx.fragment.app.FragmentManager
import annotations.ComponentMapping
import com.pelneren.moss.business.campaign.api.bean.CampaignFeed

// No-op implementation; the interface's default methods are inherited unchanged.
@ComponentMapping(CampaignFeedActions::class)
class DefaultCampaignFeedActions : CampaignFeedActions {
    override fun onFragmentAttached(fragmentManager: FragmentManager) {}
    override fun onStart() {}
    override fun onStop() {}
    /**
     * The action is dropped and never invoked, so callers get no FragmentManager and any work they
     * pass here never runs.
     */
    override fun runWithFragmentManager(action: (fragmentManager: FragmentManager) -> Unit) {}

    /**
     * Hiding a feed does nothing here; the id is ignored.
     */
    override fun hideFeed(feedId: String) {
    }
}
