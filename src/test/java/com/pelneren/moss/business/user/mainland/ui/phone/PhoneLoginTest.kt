/*
 * Drives the phone login page against the local server: enter a number, tick the agreement,
 * submit. In the first test the server stores a code under the number, the code page appears, and
 * typing the code signs the user in. The test then checks that the session token belongs to the
 * user mapped to that number and that the code is spent. In the second test the number is marked
 * banned, so a confirm dialog appears instead of the code page. Its appeal button records an
 * appeal on the server without signing in.
 */
package com.pelneren.moss.business.user.mainland.ui.phone

import android.os.Looper
import android.os.Parcelable
import android.view.View
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment
import android.widget.TextView
import android.widget.EditText
import androidx.core.view.children
import app.account.AccountManager
import app.account.event.LogoutSource
import appenv.startAppServices
import appenv.withdrawPrivacyConsent
import com.pelneren.moss.business.user.api.LoginParams
import com.pelneren.moss.business.user.impl.mainland.R
import com.pelneren.moss.business.user.impl.widget.InputCaptchaView
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SMS login: the number page sends a code, the code page signs in with it (job 43). */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Fixes the shared wait helper's timeout at 30 s for this class.
     */
    private fun waitFor(what: String, done: () -> Boolean) = appenv.waitFor(what, 30_000, done)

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
    fun theSmsCodeSignsTheNumberIn() {
        startAppServices(app)

        val intent = PhoneLoginActivity.createIntent(app, LoginParams<Parcelable>())
        val activity = Robolectric.buildActivity(PhoneLoginActivity::class.java, intent).setup().get()
        activity.requireViewById<EditText>(R.id.login_phone_input).setText("13800138000")
        // The agreement is ticked before submit is tapped.
        activity.requireViewById<View>(R.id.login_agree_tap_iv).performClick()
        activity.requireViewById<View>(R.id.login_submit_tv).performClick()
        // The code page is recognised by its fragment tag.
        waitFor("the code page") { activity.supportFragmentManager.findFragmentByTag("LoginInputCaptchaFragment") != null }

        // single holds because cleanup leaves no session and only one code was requested; the
        // entry destructures into the number and its code.
        val (phone, sent) = LocalApiServer.state.obj("sms_codes").entrySet().single()
        val code = sent.asString
        val input = activity.requireViewById<InputCaptchaView>(R.id.inputCaptchaLyt)
        // The whole code is typed into the first EditText of the captcha view.
        input.children.filterIsInstance<EditText>().first().setText(code)
        waitFor("the login") { AccountManager.isLoggedIn() }

        waitFor("the page to close") { activity.isFinishing }
        val userId = LocalApiServer.state.obj("account_phones").get(phone).asString
        // The token the app holds must map, on the server, to the user recorded for that number.
        assertEquals(userId, LocalApiServer.state.userOfToken(AccountManager.getUserStore().getToken()!!))
        // A spent code is removed, so no codes remain.
        assertTrue(LocalApiServer.state.obj("sms_codes").size() == 0)
    }

    @Test
    fun aBannedNumberIsOfferedTheAppealAndItReachesTheServer() {
        startAppServices(app)
        // The ban is stored before the page opens, so the very first submit meets it.
        LocalApiServer.state.edit { obj("account_banned").addProperty("13600136000", true) }

        val intent = PhoneLoginActivity.createIntent(app, LoginParams<Parcelable>())
        val activity = Robolectric.buildActivity(PhoneLoginActivity::class.java, intent).setup().get()
        activity.requireViewById<EditText>(R.id.login_phone_input).setText("13600136000")
        activity.requireViewById<View>(R.id.login_agree_tap_iv).performClick()
        activity.requireViewById<View>(R.id.login_submit_tv).performClick()
        val fragment = activity.fragment!!
        var dialog: CommonConfirmDialogFragment? = null
        // Polls until the dialog exists and its binding is set, since the fragment can be found
        // before its view is created; the match is kept in the outer variable.
        waitFor("the appeal dialog") {
            dialog = fragment.childFragmentManager.findFragmentByTag(CommonConfirmDialogFragment.TAG) as? CommonConfirmDialogFragment
            dialog?.binding != null
        }
        // The code page never opened for the banned number.
        assertNull(activity.supportFragmentManager.findFragmentByTag("LoginInputCaptchaFragment"))

        // The appeal button is found by its localized string rather than by position.
        val appeal = ResourceUtils.getString(R.string.appeal)
        dialog!!.binding!!.horizontalContainer.children.filterIsInstance<TextView>()
            .single { it.text.toString() == appeal }.performClick()
        waitFor("the appeal") { LocalApiServer.state.obj("account_appeals").has("13600136000") }
        assertFalse(AccountManager.isLoggedIn())
    }
}
