/*
 * Suspends to fetch the user's equity data from WalletRepository.
 */
package com.pelneren.moss.business.wallet.impl

import com.pelneren.moss.common.bean.wallet.UserEquityData
import io.WalletRepository

internal suspend fun equityDataLoader(): UserEquityData {
    return WalletRepository.fetchEquityData();
}
