/*
 * Handles URIs with the host "promo". It reads promo_code and an optional aff_id, clears the
 * pending-promo flag in ConfigService and returns to main if needed. It then asks
 * CampaignFeedActions for a fragment manager to show the discount-code dialog. Any promo-host URI
 * counts as handled, even one without a usable code, so no other handler receives it.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentManager
import annotations.ClaymoreServiceLoader
import app.common3.ActivityTracker
import app.common3.isOnlyMainOrRouteActivity
import app.common3.returnToMain
import app.wallet2.ConfigService
import com.pelneren.moss.business.router.impl.route.RouteActivity
import app.campaign.feed.CampaignFeedActions
import app.log2.Logger

public class PromoCodeHandler : UriHandler {
    override public fun handle(context: Context, uri: Uri): Boolean {
        // Other hosts return false so other UriHandlers can try them.
        if (uri.getHost() != "promo") {
            return false
        }
        Logger.debug(TAG) {
            promoSchemeLog(uri)
        }
        val promoCode = uri.getQueryParameter(PROMO_CODE_KEY)
        // A missing or empty code is logged and consumed, and no dialog is shown.
        if (promoCode == null || promoCode.isEmpty()) {
            Logger.error(TAG) {
                invalidPromoLog(uri)
            }
            return true
        }
        // aff_id is optional and defaults to an empty string.
        val affId = uri.getQueryParameter(AFF_ID_KEY) ?: ""
        handlePromoCode(context, promoCode, affId)
        return true
    }

    public fun handlePromoCode(context: Context, promoCode: String, affId: String) {
        // Read before returnToMain runs, so the decision and the log reflect the activity stack as
        // it stood on entry.
        val needLaunchMain = isOnlyMainOrRouteActivity()
        Logger.info(TAG) {
            formatHandlePromoLog(promoCode, affId, needLaunchMain)
        }
        // The pending-promo flag is cleared before any dialog is requested.
        ClaymoreServiceLoader.loadFirst(ConfigService::class.java).setPendingPromo(false)
        if (needLaunchMain) {
            returnToMain(context, TAG)
        }
        // The dialog is shown from the callback, while a RouteActivity context is finished right
        // after this request, whenever the callback runs.
        ClaymoreServiceLoader.loadFirst(CampaignFeedActions::class.java).runWithFragmentManager { fragmentManager ->
            launchPromoDialog(promoCode, affId, fragmentManager)
        }
        (context as? RouteActivity)?.finish()
    }

    private fun launchPromoDialog(promoCode: String, affId: String, fm: FragmentManager) {
        Logger.info(TAG) {
            promoReadyLog()
        }
        val configService = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
        // With no top activity the dialog is skipped silently.
        val activity = ActivityTracker.topActivity() ?: return
        configService.handleAppLinkDiscountCode(fm, activity, promoCode, affId)
    }

    public companion object {
        const val TAG: String = "PromoCodeHandler"

        /**
         * Query parameter names read in handle.
         */
        const val PROMO_CODE_KEY: String = "promo_code"

        const val AFF_ID_KEY: String = "aff_id"

        private fun promoSchemeLog(uri: Uri): String {
            return "promo schema: $uri"
        }

        private fun invalidPromoLog(uri: Uri): String {
            return "invalid promo_code, skip, uri=$uri"
        }

        private fun formatHandlePromoLog(promoCode: String, affId: String, needLaunchMain: Boolean): String {
            return "handlePromoCode: promoCode=$promoCode, affId=$affId, needLaunchMain=$needLaunchMain"
        }

        private fun promoReadyLog(): String {
            return "handlePromoCode: home ready, show promo dialog on home fm"
        }
    }
}
