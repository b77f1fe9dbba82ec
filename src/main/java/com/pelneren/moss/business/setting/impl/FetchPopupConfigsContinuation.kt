/*
 * Returns the payload of the popup config response, or null when no response comes back.
 */
package com.pelneren.moss.business.setting.impl

import popup.SettingRepository
import app.setting.config.PopupConfigResponse

class FetchPopupConfigsContinuation {
    fun run(): PopupConfigResponse? {
        return SettingRepository.getPopupConfigs()?.payload
    }
}
