/*
 * Popup variant for the return from a share. Its click tracking differs from CampaignPopupDialog:
 * only a Recreate action fires an event, create_with_template_click, and other actions are only
 * logged. Tracking looks at the incoming action before the tool-name override is applied. Binding
 * the feed reports the view under popup_view_click.
 */
package com.pelneren.moss.business.campaign.impl.core.popup

import analytics.Event
import android.os.Bundle
import app.log2.Logger
import com.pelneren.moss.business.campaign.api.bean.CampaignClickAction
import com.pelneren.moss.business.campaign.api.bean.CampaignFeed
import com.pelneren.moss.common.bean.video.getToolNameOrEmpty

/**
 * Campaign popup shown on return from a share; reports template clicks and its view.
 *
 * @see BaseCampaignPopupDialog
 */
class ShareReturnPopupDialog : BaseCampaignPopupDialog() {

    override fun resolveClickAction(
        args: Args,
        clickAction: CampaignClickAction,
        feedId: String,
        onResolved: (CampaignClickAction) -> Unit,
    ) {
        val params = buildTrackingParams(args)
        // Branches on clickAction as received, before overrideClickActionWithTool runs, so an
        // action the override later changes is tracked by its original type.
        when (clickAction) {
            is CampaignClickAction.Recreate -> {
                /* tag = create_with_template_click */
                Event("create_with_template_click", params).trackWithoutContext()
                Logger.logDebug(TAG) { "trackCtaClick: create_with_template_click fired, feedId=$feedId" }
            }
            else -> {
                // Covers every non-Recreate action, not only OpenUri as the log text says, and no
                // analytics event is sent.
                Logger.logDebug(TAG) { "trackCtaClick: OpenUri (no click event), feedId=$feedId" }
            }
        }
        // An empty tool name is passed on as null
        val resolvedToolName = args.feed.displayItem.feed.getToolNameOrEmpty()?.ifEmpty { null }
        // Unlike CampaignPopupDialog, no event depends on the overridden action; it goes straight
        // to onResolved.
        onResolved(overrideClickActionWithTool(clickAction, resolvedToolName))
    }

    override fun onArgsFeedBound(args: Args, feed: CampaignFeed) {
        val params = buildTrackingParams(args)
        // The exposure event name here is popup_view_click, not an exposure name.
        Event("popup_view_click", params).trackWithoutContext()
        Logger.logDebug(TAG) { "trackExposure: feedId=${feed.feedId}" }
    }

    companion object {
        private const val TAG = "ShareReturnPopupDialog"

        fun newInstance(args: Args): ShareReturnPopupDialog {
            return ShareReturnPopupDialog().apply {
                // Same argument key as CampaignPopupDialog.
                arguments = Bundle().apply { putParcelable("campaign_args", args) }
            }
        }
    }
}
