/*
 * Fetches the subscription through WalletImpl and opens the applink_discount subscribe page only
 * when it is free; a null result opens nothing.
 */
package com.pelneren.moss.business.wallet.impl

import android.content.Context
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel

internal suspend fun applinkDiscountSubscriber(walletImpl: WalletImpl, context: Context) {
    val subscribeInfo = walletImpl.getSubscription()
    if (subscribeInfo?.isFree == true) {
        walletImpl.launchSubscribePage(context, SubscribeParam(eventModel = SubscribeEventModel("applink_discount")))
    }
}
