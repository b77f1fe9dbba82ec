/*
 * Checks two effects of the app's start under Robolectric. First, an activity built after the
 * start becomes the tracker's current, front activity. Second, the account's permission flag stays
 * false until consent is granted through PrivacyController.
 */
package app.checks

import android.app.Activity
import android.os.Looper
import app.account.AccountManager
import app.common3.ActivityTracker
import app.dialog2.PrivacyController
import appenv.withdrawPrivacyConsent
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start (AiApplication through LibraryInitializer) runs the init tasks of RuleSet: the
 * retention task starts the activity tracker, and the account task waits for the privacy consent.
 */
@RunWith(RobolectricTestRunner::class)
class StartTasksTest {
    /** The consent lives in a process-wide object; the test starts and ends without it. */
    @Before
    @After
    fun noConsent() = withdrawPrivacyConsent()

    @Test
    fun theStartTracksActivitiesAndSetsUpTheAccountOnceTheUserConsents() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, ActivityTracker.currentActivity())
        assertTrue(ActivityTracker.isFront())

        // Setting the flag to false first means that a later true can only have come from the
        // consent.
        AccountManager.updateGrantUserPermission(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AccountManager.isGrantUserPermission())
        PrivacyController.onPermissionGranted()
        // Idling lets work queued by the consent run before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AccountManager.isGrantUserPermission())
    }
}
