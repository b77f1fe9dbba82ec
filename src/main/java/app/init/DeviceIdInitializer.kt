/*
 * On app start, chains three PrivacyController waits: permission granted, then device ID
 * available, then user agent available, ending in onDeviceReady, which currently does nothing.
 * Each wait is registered only inside the previous callback, so the order is fixed.
 */
package app.init

import annotations.ComponentBinding
import android.app.Application
import app.dialog2.PrivacyController
import startup.AppInitTask

/**
 * 启动任务：权限授予后依次等待设备 ID 与 UserAgent 就绪。
 */
@ComponentBinding(AppInitTask::class)
class DeviceIdInitializer : AppInitTask {

    override fun onStart(application: Application) {
        PrivacyController.whenPermissionGranted {
            registerDeviceCallback(application)
        }
    }

    private fun registerDeviceCallback(application: Application) {
        // This is reached only from the permission callback, so the device-ID wait is never
        // registered before permission is granted.
        PrivacyController.whenDeviceIdAvailable { did, isNewDevice ->
            onDeviceIdChanged(application, did, isNewDevice)
        }
    }

    private fun onDeviceIdChanged(application: Application, did: String, isNewDevice: Boolean) {
        PrivacyController.whenUserAgentAvailable {
            onDeviceReady(application)
        }
    }

    private fun onDeviceReady(application: Application) {
        // 暂无后续操作
    }
}
