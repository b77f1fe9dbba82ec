/*
 * Asks the repository for a version check through ResourceUtils.safeCall and returns that result
 * unchanged, possibly null.
 */
package com.pelneren.moss.business.setting.impl

import com.pelneren.moss.common.bean.version.CheckVersionResp
import com.pelneren.moss.common.util.ResourceUtils
import popup.SettingRepository

class FetchVersionRespContinuation {
    fun run(): CheckVersionResp? {
        return ResourceUtils.safeCall {
            SettingRepository.checkVersion()
        }
    }
}
