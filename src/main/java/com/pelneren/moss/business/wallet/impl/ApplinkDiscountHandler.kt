/*
 * Turns a promo code from an app link into one of three dialogs. handle validates the code on the
 * IO dispatcher, then picks a dialog from the cached subscription and a per-code "dialog shown"
 * flag in WalletRepository. The success dialog's unlock action and the invalid dialog's callback
 * both go through a login check on the top activity. The unlock path then opens the discount
 * subscribe page for free users, and the invalid path opens the see-plans subscribe page.
 */
package com.pelneren.moss.business.wallet.impl

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.common3.ActivityTracker
import app.executor.AppDispatchers
import app.log2.Logger
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel
import io.WalletRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wallet.subscription.PromoCodeInvalidDialog
import wallet.subscription.PromoCodeSuccessDialog
import wallet.subscription.SubscribeFragment

internal object ApplinkDiscountHandler {

    private fun logValidateResult(result: Boolean, promoCode: String): String =
        "handleAppLinkDiscountCode: validate result=$result, promoCode=$promoCode"

    private fun logAlreadyMember(): String =
        "handleAppLinkDiscountCode: already member, show invalid dialog"

    fun logSuccessDialogSkipped(promoCode: String): String =
        "handleAppLinkDiscountCode: success dialog already shown, skip, promoCode=$promoCode"

    fun logShowSuccessDialog(promoCode: String): String =
        "handleAppLinkDiscountCode: show success dialog, promoCode=$promoCode"

    fun logInvalidCode(promoCode: String): String =
        "handleAppLinkDiscountCode: invalid code, show invalid dialog, promoCode=$promoCode"

    fun continueWithDiscountSubscribe(walletImpl: WalletImpl, context: Context) {
        // Returns without doing anything when there is no top activity or WalletImpl finds no
        // login checker for it; otherwise the next step runs from the checker's requireLogin
        // callback.
        val checker = ActivityTracker.topActivity()?.let { activity -> walletImpl.findLoginChecker(activity) } ?: return
        checker.requireLogin { isValid ->
            subscribeWithApplinkDiscount(walletImpl, context, isValid)
        }
    }

    fun subscribeWithApplinkDiscount(walletImpl: WalletImpl, context: Context, isValid: Boolean) {
        // GlobalScope ties this coroutine to no caller lifecycle, so the subscription lookup and
        // page launch run on the main dispatcher regardless of the dialog.
        GlobalScope.launch(AppDispatchers.main()) {
            applinkDiscountSubscriber(walletImpl, context)
        }
    }

    fun continueWithSeePlans(walletImpl: WalletImpl, context: Context) {
        val checker = ActivityTracker.topActivity()?.let { activity -> walletImpl.findLoginChecker(activity) } ?: return
        checker.requireLogin { isValid ->
            subscribeWithSeePlans(walletImpl, context, isValid)
        }
    }

    fun subscribeWithSeePlans(walletImpl: WalletImpl, context: Context, isValid: Boolean) {
        walletImpl.launchSubscribePage(context, SubscribeParam(eventModel = SubscribeEventModel("applink_discount_see_plans")))
    }

    suspend fun handle(
        manager: FragmentManager,
        promoCode: String,
        walletImpl: WalletImpl,
        context: Context,
    ) {
        // Validation suspends on the IO dispatcher, and execution is back in the caller's context
        // before any logging or dialog call.
        val isValid = withContext(AppDispatchers.io()) { promoCodeValidator(promoCode) }
        Logger.log(SubscribeFragment.TAG) { logValidateResult(isValid, promoCode) }

        if (isValid) {
            val userInfo = WalletRepository.subscriptionLiveData().value
            // Only a loaded subscription with isFree false counts as a member; a null value or a
            // free user falls through to the next checks.
            if (userInfo?.isFree == false) {
                Logger.log(SubscribeFragment.TAG) { logAlreadyMember() }
                PromoCodeInvalidDialog.show(manager, true)
            } else if (WalletRepository.isPromoDialogShown(promoCode)) {
                Logger.log(SubscribeFragment.TAG) { logSuccessDialogSkipped(promoCode) }
            } else {
                // The code is marked before the dialog is shown, so any later handle call with the
                // same code takes the skip branch above.
                WalletRepository.markPromoDialogShown(promoCode)
                val subInfo = WalletRepository.imageLiveData.value
                Logger.log(SubscribeFragment.TAG) { logShowSuccessDialog(promoCode) }
                PromoCodeSuccessDialog.show(
                    fm = manager,
                    promoterName = subInfo?.promoter?.name.orEmpty(),
                    promoterAvatar = subInfo?.promoter?.avatar.orEmpty(),
                    bonusCredit = subInfo?.bonusCredit ?: 0L,
                    onUnlock = { continueWithDiscountSubscribe(walletImpl, context) },
                )
            }
        } else {
            Logger.log(SubscribeFragment.TAG) { logInvalidCode(promoCode) }
            PromoCodeInvalidDialog.show(manager) {
                continueWithSeePlans(walletImpl, context)
            }
        }
    }
}
