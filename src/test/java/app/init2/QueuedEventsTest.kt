package app.init2

import analytics.Event
import android.os.Looper
import app.dialog2.PrivacyController
import appenv.waitFor
import appenv.withdrawPrivacyConsent
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The analytics start: what the app tracks before the user consents is held, and sent once consent starts the SDK. */
@RunWith(RobolectricTestRunner::class)
class QueuedEventsTest {

    /** The consent lives in a process-wide object; the test starts and ends without it. */
    @Before
    @After
    fun noConsent() = withdrawPrivacyConsent()

    private fun sent(name: String) = SensorsDataAPI.sharedInstance().trackedEvents.any { it.optString("event") == name }

    @Test
    fun anEventTrackedBeforeConsentIsSentOnceTheAnalyticsStart() {
        // A new process: the SDK is not started yet (an earlier test's start started it in this one).
        Event.sdkInitialized = false
        Event("queued_before_consent").trackWithoutContext()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sent("queued_before_consent"))

        PrivacyController.onPermissionGranted()
        waitFor("the queued event") { sent("queued_before_consent") }
    }
}
