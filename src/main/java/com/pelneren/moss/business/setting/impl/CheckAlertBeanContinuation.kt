/*
 * Returns whatever SettingRepository.checkChargeAlert yields, which may be null.
 */
package com.pelneren.moss.business.setting.impl

import app.config3.CheckAlertItem
import popup.SettingRepository

class CheckAlertBeanContinuation {
    fun run(): CheckAlertItem? {
        return SettingRepository.checkChargeAlert()
    }
}
