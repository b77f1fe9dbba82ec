/*
 * Registers the device with the repository, sending the uuid and the Android id. An empty string
 * is sent in place of the Android id while WebkitSettings is restricted. A null result triggers
 * exactly one retry, which repeats the restriction check and the same call.
 */
package com.pelneren.moss.business.setting.impl

import annotations.ClaymoreServiceLoader
import app.debug.WebkitSettings
import kotlin.jvm.internal.Ref
import app.config.model.DeviceRegisterBean
import app.dialog2.PrivacyController
import popup.SettingRepository

class RegisterDeviceInnerContinuation(private val refHolder: Ref.ObjectRef<DeviceRegisterBean?>) {
    fun run() {
        var deviceId: String? = null
        if (!ClaymoreServiceLoader.loadFirst(WebkitSettings::class.java).isRestricted()) {
            deviceId = PrivacyController.androidIdOrEmpty
        }
        // The result is written into the caller's holder so RegisterDeviceContinuation can read it
        // after withContext returns.
        refHolder.element = SettingRepository.registerDevice(
            deviceId ?: "",
            PrivacyController.uuidOrEmpty
        )

        if (refHolder.element == null) {
            deviceId = null
            if (!ClaymoreServiceLoader.loadFirst(WebkitSettings::class.java).isRestricted()) {
                deviceId = PrivacyController.androidIdOrEmpty
            }
            refHolder.element = SettingRepository.registerDevice(
                deviceId ?: "",
                PrivacyController.uuidOrEmpty
            )
        }
    }
}
