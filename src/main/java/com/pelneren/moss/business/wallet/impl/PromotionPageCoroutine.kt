/*
 * Consumes the pending promotion arguments, skips when checkShown is set and a promotion was
 * already shown, starts the special-offer screen on the main dispatcher, and completes the
 * deferred with whether it launched.
 */
package com.pelneren.moss.business.wallet.impl

import android.content.Context
import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferActivity
import com.pelneren.moss.common.util.isContextActive
import app.executor.AppDispatchers.main as mainDispatcher
import io.WalletRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext

internal suspend fun launchPromotionPage(checkShown: Boolean, result: CompletableDeferred<Boolean>, context: Context, triggerType: String) {
    val args = WalletRepository.takePendingArgs() ?: run {
        result.complete(false)
        return
    }
    if (checkShown && WalletRepository.isPromotionShown()) {
        result.complete(false)
        return
    }
    // The flag is set before the context check, so an inactive context still marks the promotion
    // as shown and later checkShown calls complete false.
    WalletRepository.setPromotionShown(true)
    if (!context.isContextActive()) {
        result.complete(false)
        return
    }
    args.triggerType = triggerType
    withContext(mainDispatcher()) {
        SpecialOfferActivity.start(context, args)
    }
    // The deferred completes before the launch count is incremented.
    result.complete(true)
    WalletRepository.setLaunchCount(WalletRepository.getLaunchCount() + 1)
}
