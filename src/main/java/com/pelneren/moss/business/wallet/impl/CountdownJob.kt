package com.pelneren.moss.business.wallet.impl

import io.WalletRepository
import kotlinx.coroutines.delay

// Publishes the remaining seconds once per second, then resets the countdown state.
internal suspend fun countdownJob(walletImpl: WalletImpl, str: Int) {
    var i = str
    // A start of zero or less skips the loop and goes straight to the reset; a start of 3
    // publishes 2, 1, 0.
    if (str > 0) {
        while (true) {
            delay(1000L)
            i--
            walletImpl.getCountdownLiveData().postValue(i)
            if (i <= 0) {
                break
            }
        }
    }
    // -1 marks no countdown running; the saved deadline and remaining time are cleared to match.
    walletImpl.getCountdownLiveData().postValue(-1)
    WalletRepository.setCountdownStart(-1L)
    WalletRepository.setCountdownSeconds(0)
}
