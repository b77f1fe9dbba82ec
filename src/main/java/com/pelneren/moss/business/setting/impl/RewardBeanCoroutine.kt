package com.pelneren.moss.business.setting.impl

import annotations.ClaymoreServiceLoader
import app.config3.OldComboBean
import com.pelneren.moss.business.setting.api.SettingApi
import kotlinx.coroutines.CoroutineScope
import popup.SettingRepository

/**
 * Loads the old-combo reward bean when the setting config enables it, otherwise returns null.
 */
class RewardBeanCoroutine {

    suspend operator fun invoke(scope: CoroutineScope): OldComboBean? {
        val apiConfig = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting()
        // When the config flag is off, nothing is fetched and null is returned.
        if (!apiConfig.enableGetOldCombo) {
            return null
        }

        // Null when the repository returns no response or the response carries no payload.
        return SettingRepository.getOldCombo()?.payload
    }
}
