package app.account

import analytics.Event
import android.os.Looper
import app.account.event.LoginSource
import app.account.event.LogoutSource
import app.account.listener.LoginListener
import app.init2.AccountInitTask
import app.network.response.BaseResp2
import appenv.startAppServices
import appenv.withdrawPrivacyConsent
import com.google.gson.JsonObject
import com.pelneren.moss.common.bean.user.UserBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import localapi.LocalApiServer
import login.LoginService
import network.NetworkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The session started by AccountInitTask: a 401 renews the token once and repeats the request; a
 * refused renewal ends the session; logout ends it on the server too (job 47). Events tracked after
 * a login carry it as a live session.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(what: String, done: () -> Boolean) = appenv.waitFor(what, 30_000, done)

    private fun signIn(phone: String) {
        val service = AccountManager.getService(LoginService::class)!!
        var sent = false
        service.loginWithPhoneOrEmail(phone, null, "+86") { ok, _, _ -> sent = ok }
        waitFor("the code") { sent }
        val code = LocalApiServer.state.obj("sms_codes").get(phone).asString
        var done: BaseResp2<UserBean>? = null
        service.loginWithPhoneCode(phone, code, "+86") { done = it }
        waitFor("the login") { done != null }
        assertTrue(AccountManager.isLoggedIn())
    }

    private fun sessions() = LocalApiServer.state.obj("sessions")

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
    fun anExpiredTokenIsRenewedARefusedOneAndALogoutEndTheSession() {
        startAppServices(app)

        signIn("13900139000")
        val first = AccountManager.getUserStore().getToken()!!
        sessions().getAsJsonObject(first).addProperty("expires_at", 0L)
        val info: BaseResp2<JsonObject> = NetworkManager.get("/v2/api/user/info")
        assertTrue(info.isSuccess)
        val renewed = AccountManager.getUserStore().getToken()!!
        assertNotEquals(first, renewed)
        assertFalse(sessions().has(first))

        var loggedOut: Boolean? = null
        AccountManager.logoutWithVerify(LogoutSource.Manual) { loggedOut = it }
        waitFor("the logout") { loggedOut != null }
        assertEquals(true, loggedOut)
        assertFalse(sessions().has(renewed))
        assertFalse(AccountManager.isLoggedIn())

        signIn("13900139000")
        sessions().remove(AccountManager.getUserStore().getToken())
        val refused: BaseResp2<JsonObject> = NetworkManager.get("/v2/api/user/info")
        assertFalse(refused.isSuccess)
        assertFalse(AccountManager.isLoggedIn())
        assertNull(AccountManager.getUserStore().getToken()?.takeIf { it.isNotEmpty() })
    }

    @Test
    fun aNewNumberSignsInOnceAndRaisesTheLoginState() {
        startAppServices(app)
        val logins = mutableListOf<String?>()
        val listener = object : LoginListener {
            override fun onLoginSucceeded(loginFrom: LoginSource, user: UserBean) { logins += user.userId }
        }
        AccountManager.addListener(listener)
        try {
            signIn("13900139074")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(true, AccountManager.getMutableLoginState().value)
            assertEquals(1, logins.size)
        } finally {
            AccountManager.removeListener(listener)
        }
    }

    @Test
    fun eventsAfterAFreshLoginCarryTheLiveSessionStatus() {
        startAppServices(app)
        signIn("13900139013")
        shadowOf(Looper.getMainLooper()).idle()
        Event("page_view").trackWithoutContext()
        val event = SensorsDataAPI.sharedInstance().trackedEvents.last { it.getString("event") == "page_view" }
        // 1 is a live session, as the start marks a logged-in user; 2 a user restored from the cache.
        assertEquals(1, event.getJSONObject("properties").getInt("login_status"))
    }
}
