/*
 * Implements CampaignFeedActions, bound through @ComponentBinding, by forwarding each call to one
 * CampaignController owned by this instance, so any pending or popup state lives in that
 * controller. showShareReturnPopup is the one method that may return early without reaching the
 * controller.
 */
package app.campaign.impl

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.campaign.feed.CampaignFeedActions
import app.log2.Logger
import campaign.pending.CampaignController
import com.pelneren.moss.business.campaign.api.bean.CampaignFeed
import annotations.ComponentBinding

@ComponentBinding(CampaignFeedActions::class)
class CampaignImpl : CampaignFeedActions {

    companion object {
        const val TAG = "CampaignImpl"
    }

    /**
     * Created with each CampaignImpl, so two instances never share controller state.
     */
    private val controller = CampaignController()

    override fun isShareAvailable(): Boolean = controller.isShareAvailable()

    override fun dismissFeed(feedId: String) = controller.dismissFeed(feedId)

    override fun enqueue(feedId: String) = controller.enqueueDeeplink(feedId)

    override fun showShareReturnPopup(context: Context, videoId: String, shareUserName: String) {
        // A FragmentManager can only be obtained here from a FragmentActivity; any other Context
        // is logged and dropped, and no popup is shown.
        val fragmentActivity = context as? FragmentActivity
        if (fragmentActivity == null) {
            Logger.log(TAG) { "showShareReturnPopup ignored: context is not FragmentActivity" }
            return
        }

        // This routes to showWxShareReturnPopup, while showCampaignFeed below routes to the
        // controller's showShareReturnPopup.
        controller.showWxShareReturnPopup(
            fm = fragmentActivity.supportFragmentManager,
            videoId = videoId,
            shareUserName = shareUserName
        )
    }

    override fun showCampaignFeed(fm: FragmentManager, feed: CampaignFeed, onDismiss: (() -> Unit)?) {
        controller.showShareReturnPopup(fm, feed, onDismiss)
    }

    /**
     * Actions go to the controller's pending queue; attachFragmentManager (notifyHomeReady), pause
     * (notifyHomeBackground), resetState (clearPending) and refresh (drainPendingTask) are the
     * other calls that act on it.
     */
    override fun runWithFragmentManager(action: (FragmentManager) -> Unit) = controller.enqueuePendingAction(action)

    override fun attachFragmentManager(fragmentManager: FragmentManager) = controller.notifyHomeReady(fragmentManager)

    override fun pause() = controller.notifyHomeBackground()

    override fun isPopupShowing(): Boolean = controller.isPopupVisible

    override fun resetState() = controller.clearPending()

    override fun refresh() = controller.drainPendingTask()
}
