/*
 * Signs in through the real phone-code login service against the local server, then opens the
 * profile page and waits for the server's name, works count and id to appear. The server state is
 * seeded with a user, a phone number mapped to that user, and two works. The login first requests
 * a code, then reads the code back from the server's sms_codes and submits it. The same cleanup
 * runs before and after the test, so neither consent nor a session carries over.
 */
package com.pelneren.moss.business.user.impl.ui.profile

import android.os.Looper
import android.widget.TextView
import app.account.AccountManager
import app.account.event.LogoutSource
import app.network.response.BaseResp2
import app.ui.userprofile.UserProfileFragmentBinding
import appenv.startAppServices
import appenv.waitFor
import appenv.withdrawPrivacyConsent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelneren.moss.common.bean.user.UserBean
import localapi.LocalApiServer
import login.LoginService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My profile (job 48): the signed-in user's name and id from the server, and the count of their works. */
@RunWith(RobolectricTestRunner::class)
class UserProfileTest {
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
    fun theProfileShowsTheServersUserAndTheirWorks() {
        startAppServices(app)
        // A user the server knows, with two works.
        val userId = "u-mia"
        LocalApiServer.state.edit {
            obj("account_users").add(userId, JsonObject().apply { addProperty("userID", userId); addProperty("userName", "Mia") })
            obj("account_phones").addProperty("13700137000", userId)
            obj("account_works").add(userId, JsonArray().apply { add(JsonObject()); add(JsonObject()) })
        }
        // The login service comes from the account manager; !! fails if none is registered.
        val service = AccountManager.getService(LoginService::class)!!
        var sent = false
        // The callback's first argument tells whether the code was sent.
        service.loginWithPhoneOrEmail("13700137000", null, "+86") { ok, _, _ -> sent = ok }
        waitFor("the code", 30_000) { sent }
        var done: BaseResp2<UserBean>? = null
        // The code is read from the server state only after the send has finished, because that
        // request is what stores it.
        service.loginWithPhoneCode("13700137000", LocalApiServer.state.obj("sms_codes").get("13700137000").asString, "+86") { done = it }
        waitFor("the login", 30_000) { done != null }

        val activity = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        val binding = activity.fragment!!.binding as UserProfileFragmentBinding
        waitFor("the user") { binding.nameText.text.toString() == "Mia" }
        // likesText shows the number of works: the two seeded works give "2".
        waitFor("the works") { binding.likesText.text.toString() == "2" }
        // The bio text must include the user id.
        assertTrue(binding.bioText.text.toString().contains(userId))
    }
}
