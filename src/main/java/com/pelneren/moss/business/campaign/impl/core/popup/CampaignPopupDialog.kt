/*
 * Subclasses the base campaign popup to add analytics and to choose the final click action. On a
 * CTA click it always fires campaign_popup_click, swaps the action via overrideClickActionWithTool
 * using the feed's tool name, and fires same_style_generate_start when the result is Recreate. It
 * then hands the result to onResolved. Binding the feed fires campaign_popup_exposure once per
 * call.
 */
package com.pelneren.moss.business.campaign.impl.core.popup

import analytics.Event
import android.os.Bundle
import app.log2.Logger
import com.pelneren.moss.business.campaign.api.bean.CampaignClickAction
import com.pelneren.moss.business.campaign.api.bean.CampaignFeed
import com.pelneren.moss.common.bean.video.getToolNameOrEmpty

/**
 * Campaign popup that reports its CTA clicks and its exposure.
 *
 * @see BaseCampaignPopupDialog
 */
class CampaignPopupDialog : BaseCampaignPopupDialog() {

    override fun resolveClickAction(
        args: Args,
        clickAction: CampaignClickAction,
        feedId: String,
        onResolved: (CampaignClickAction) -> Unit,
    ) {
        // Built once, so both click events carry the same parameters.
        val params = buildTrackingParams(args)
        /* tag = campaign_popup_click */
        Event("campaign_popup_click", params).trackWithoutContext()
        Logger.logDebug(TAG) { "trackCtaClick: feedId=$feedId, action=${clickAction::class.simpleName}" }
        // An empty tool name is passed on as null
        val resolvedToolName = args.feed.displayItem.feed.getToolNameOrEmpty()?.ifEmpty { null }
        // The Recreate check below sees the action after the override, so whether
        // same_style_generate_start fires depends on that result, not on clickAction as passed in.
        val finalAction = overrideClickActionWithTool(clickAction, resolvedToolName)
        if (finalAction is CampaignClickAction.Recreate) {
            /* tag = same_style_generate_start */
            Event("same_style_generate_start", params).trackWithoutContext()
            Logger.logDebug(TAG) { "trackCtaClick: same_style_generate_start fired" }
        }
        // Called once, after all tracking, with the possibly overridden action.
        onResolved(finalAction)
    }

    override fun onArgsFeedBound(args: Args, feed: CampaignFeed) {
        val params = buildTrackingParams(args)
        Event("campaign_popup_exposure", params)
            .trackWithoutContext()
        Logger.logDebug(TAG) { "trackExposure: feedId=${feed.feedId}" }
    }

    companion object {
        private const val TAG = "CampaignPopupDialog"

        fun newInstance(args: Args): CampaignPopupDialog {
            return CampaignPopupDialog().apply {
                // Args go into the fragment arguments as a Parcelable under "campaign_args", which
                // the framework keeps across fragment recreation.
                arguments = Bundle().apply { putParcelable("campaign_args", args) }
            }
        }
    }
}
