/*
 * Suspends to load the subscription from WalletRepository; the result may be null.
 */
package com.pelneren.moss.business.wallet.impl

import app.wallet.UserSubscriptionResp
import io.WalletRepository

internal suspend fun subscribeInfoLoader(): UserSubscriptionResp? {
    return WalletRepository.loadSubscription();
}
