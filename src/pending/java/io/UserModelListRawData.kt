package io

import org.json.JSONObject

/**
 * Prepares the user model list on [WalletRepository] and returns it as raw JSON.
 */
class UserModelListRawData {
    suspend operator fun invoke(): JSONObject {
        // Preparation must run before parsing, which reads what it set up.
        WalletRepository.prepareUserModelList()
        return WalletRepository.parseUserModelList()
    }
}
