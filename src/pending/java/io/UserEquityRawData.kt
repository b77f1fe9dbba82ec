package io

import org.json.JSONObject

/**
 * Prepares the user equity data on [WalletRepository] and returns it as raw JSON.
 */
class UserEquityRawData {
    suspend operator fun invoke(): JSONObject {
        // Preparation must run before parsing, which reads what it set up.
        WalletRepository.prepareUserEquity()
        return WalletRepository.parseUserEquity()
    }
}
