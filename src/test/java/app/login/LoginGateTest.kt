/*
 * Opens the templates page with nobody signed in and calls its requireLogin gate. For a guest, the
 * gate starts the login proxy for a result and holds the callback. A login result for action 7
 * leaves the callback unanswered, while one for action 1 sets allowed to true. Once a session
 * opened on the local server is logged in, the gate calls back at once with true and starts no
 * activity. endSession logs out after the test and drains the main looper.
 */
package app.login

import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import app.account.AccountManager
import app.account.event.LogoutSource
import appenv.installTestAppContext
import com.pelneren.moss.business.feed.impl.home.templates.TemplatesActivity
import com.pelneren.moss.business.user.api.LoginResultParams
import com.pelneren.moss.business.user.mainland.ui.onekey.LoginProxyActivity
import com.pelneren.moss.common.bean.user.UserBean
import language.LanguageManager
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The login gate of an action (job 45), on a page that holds one (the templates page): a guest is
 * sent to the login, and the action goes on only with the login's answer to it; a signed-in user
 * goes straight on.
 */
@RunWith(RobolectricTestRunner::class)
class LoginGateTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun endSession() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        // The logout posts to the main thread; a post left queued at the end would hold its LiveData.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGuestsActionWaitsForTheLoginAndASignedInUsersGoesOn() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        installTestAppContext(app)
        LanguageManager.init2(app)
        // Logging out first makes the first requireLogin take the guest path, whatever session an
        // earlier test in this process left behind.
        AccountManager.logoutLocally(LogoutSource.Manual)
        val activity = Robolectric.buildActivity(TemplatesActivity::class.java).setup().get()
        val page = activity.fragment!!

        var allowed: Boolean? = null
        page.requireLogin { allowed = it }
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginProxyActivity::class.java.name, login.intent.component!!.className)
        assertNull(allowed)
        // The answer to another action is not this one's.
        shadowOf(activity).receiveResult(login.intent, 1, Intent().putExtra("login_result", LoginResultParams<Parcelable>(actionId = 7, success = true)))
        assertNull(allowed)

        page.requireLogin { allowed = it }
        val again = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(again.intent, 1, Intent().putExtra("login_result", LoginResultParams<Parcelable>(actionId = 1, success = true)))
        assertEquals(true, allowed)

        // The token comes from a session opened on the local server, so the logged-in user is one
        // the server recognises.
        val token = LocalApiServer.state.openSession("u-gate").get("token").asString
        AccountManager.login(UserBean(token = token, userId = "u-gate"), null)
        // Resetting allowed to null makes the next assertion show that the callback ran again.
        allowed = null
        page.requireLogin { allowed = it }
        assertEquals(true, allowed)
        // A signed-in user's gate starts no login page at all.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
