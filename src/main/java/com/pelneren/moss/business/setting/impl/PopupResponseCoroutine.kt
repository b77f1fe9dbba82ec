package com.pelneren.moss.business.setting.impl

import kotlinx.coroutines.CoroutineScope

// Loads the popup response used by the intro dialog.
class PopupResponseCoroutine(private val settingImpl: SettingImpl) {
    /**
     * The scope argument is unused; the call only delegates to settingImpl.fetchPopupResponse.
     */
    suspend operator fun invoke(scope: CoroutineScope) = settingImpl.fetchPopupResponse()
}
