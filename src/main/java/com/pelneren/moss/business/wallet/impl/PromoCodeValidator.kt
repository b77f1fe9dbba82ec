/*
 * Returns whether WalletRepository's discount-code validation reports success.
 */
package com.pelneren.moss.business.wallet.impl

import io.WalletRepository

internal suspend fun promoCodeValidator(str: String): Boolean {
    return WalletRepository.validateAppDiscountCode(str).isSuccess()
}
