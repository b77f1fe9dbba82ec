/*
 * Registers the device on the background dispatcher and collects the result through a shared Ref.
 * Back on the caller's context, it passes the returned device id and new-device flag to
 * PrivacyController.
 */
package com.pelneren.moss.business.setting.impl

import app.executor.AppDispatchers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import app.config.model.DeviceRegisterBean
import app.dialog2.PrivacyController

class RegisterDeviceContinuation {
    suspend fun run() {
        val ref = Ref.ObjectRef<DeviceRegisterBean?>()
        withContext(AppDispatchers.background()) {
            RegisterDeviceInnerContinuation(ref).run()
        }

        val json = ref.element
        if (json != null) {
            // Without a device id, nothing is stored.
            val deviceId = json.deviceID ?: return
            val newDevice = ref.element?.isNewDevice ?: 0
            PrivacyController.updateDeviceId(deviceId, newDevice)
        }
    }
}
