package app.meerkat.report

import app.dialog2.PrivacyController
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 设备Id获取
 */
suspend fun awaitDeviceId(): String = suspendCoroutine { continuation ->
    PrivacyController.whenDeviceIdAvailable { did, error ->
        continuation.resume(did)
    }
}
