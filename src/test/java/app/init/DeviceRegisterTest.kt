/*
 * Checks that granting privacy consent makes the app register the device with the local server and
 * store the device id the server returned. Consent is withdrawn before and after the test. The
 * test polls the main looper for up to ten seconds until the id appears.
 */
package app.init

import android.os.Looper
import app.dialog2.PrivacyController
import appenv.withdrawPrivacyConsent
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 12: once the user consents, the start's setting task registers the device with the server. */
@RunWith(RobolectricTestRunner::class)
class DeviceRegisterTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalApiServer.start()
        }
    }

    /** The consent lives in a process-wide object; the test starts and ends without it. */
    @Before
    @After
    fun noConsent() = withdrawPrivacyConsent()

    @Test
    fun consentRegistersTheDeviceAndStoresTheServersDeviceId() {
        PrivacyController.onPermissionGranted()
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass runs the main looper's tasks and sleeps 20 ms so work on other threads can
        // progress; on timeout the loop ends and the assertions below fail.
        while (PrivacyController.deviceIdOrEmpty.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The server files each device under its android id and uuid joined by a slash.
        val key = PrivacyController.androidIdOrEmpty + "/" + PrivacyController.uuidOrEmpty
        val registered = LocalApiServer.state.obj("devices").get(key)?.asString
        assertTrue(registered.orEmpty().startsWith("did-"))
        assertEquals(registered, PrivacyController.deviceIdOrEmpty)
    }
}
