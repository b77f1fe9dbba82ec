/*
 * Fetches the multi-language map from the repository and stores it on the given SettingImpl.
 */
package com.pelneren.moss.business.setting.impl

import popup.SettingRepository

class ResolveMultiLangContinuation(
    private val setting: SettingImpl
) {
    fun run() {
        setting.updateMultiLangMap(SettingRepository.fetchMultiLang())
    }
}
