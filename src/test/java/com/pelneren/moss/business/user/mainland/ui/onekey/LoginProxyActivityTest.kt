/*
 * Opens the one-key login proxy with default params and no carrier available under Robolectric,
 * then waits up to 10 s for it to start the phone login page. The started intent is looked for
 * first on the activity and then on the application, because it may be started from either. The
 * same cleanup runs before and after the test.
 */
package com.pelneren.moss.business.user.mainland.ui.onekey

import android.os.Looper
import android.os.Parcelable
import app.account.AccountManager
import app.account.event.LogoutSource
import appenv.startAppServices
import appenv.withdrawPrivacyConsent
import com.pelneren.moss.business.user.api.LoginParams
import com.pelneren.moss.business.user.mainland.ui.phone.PhoneLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** One-key login (job 44): with no carrier to vouch for the number, the login goes on by phone and code. */
@RunWith(RobolectricTestRunner::class)
class LoginProxyActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The consent and the session live in process-wide objects; each test starts and ends without them. */
    @Before
    @After
    fun endSession() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        withdrawPrivacyConsent()
        // The logout posts to the main thread; a post left queued at the end would hold its LiveData.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutACarrierTheLoginGoesOnByPhone() {
        startAppServices(app)

        val intent = LoginProxyActivity.createIntent(app, LoginParams<Parcelable>())
        val activity = Robolectric.buildActivity(LoginProxyActivity::class.java, intent).setup().get()
        // The first look comes right after setup, before any looper time passes.
        var next = shadowOf(activity).nextStartedActivity
        val end = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < end) {
            // Each pass advances 50 ms of virtual time and sleeps 20 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            // nextStartedActivity removes the intent it returns, so each pass sees only intents
            // started since the last one.
            next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        // If nothing started within 10 s, the !! throws before the class name is compared.
        assertEquals(PhoneLoginActivity::class.java.name, next!!.component!!.className)
    }
}
