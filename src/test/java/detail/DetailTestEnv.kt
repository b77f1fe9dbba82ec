/*
 * Sets up the app pieces the detail tests need and gives them a way to pump Robolectric's main
 * looper. Tests call start before each test and end after it, so the process-wide sign-in does not
 * carry into the next test class. waitUntil alternates idling the looper with short real sleeps,
 * so work on other threads can post its results back.
 */
package detail

import android.app.Application
import android.os.Looper
import java.time.Duration
import app.account.AccountManager
import app.account.event.LogoutSource
import app.init2.LoggerInitTask
import language.LanguageManager
import appenv.installTestAppContext
import com.pelneren.moss.common.bean.user.UserBean
import localapi.LocalApiServer
import network.NetworkInitTask
import org.robolectric.Shadows.shadowOf

/** What the app's start does for the detail jobs (server, network, player), and a signed-in user. */
object DetailTestEnv {
    fun start(app: Application, signIn: Boolean = true) {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        installTestAppContext(app)
        LoggerInitTask().onApplicationCreateMainThread(app)
        LanguageManager.init2(app)
        // Sign-in is skipped when a user is already logged in, so a second call keeps the existing
        // session instead of opening another one.
        if (signIn && !AccountManager.isLoggedIn()) {
            // The session is opened on the local server's state for u-1001, and its token is used
            // with that same id as both user id and real user id.
            val token = LocalApiServer.state.openSession("u-1001").get("token").asString
            AccountManager.login(UserBean(token = token, userId = "u-1001", realUserId = "u-1001"), null)
        }
    }

    /** Ends the session [start] began (it lives for the process): the next test class starts signed out. */
    fun end() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [done] holds, letting background work finish (5 s at most). */
    fun waitUntil(done: () -> Boolean) {
        // The deadline is wall-clock time, 5000 ms ahead. Each round idles the looper for 20 ms
        // and then sleeps 20 ms, so there are about 125 rounds at most.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            // The looper's clock moves with the wait, so delayed work (the player's) comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        // On timeout the method does not fail; it idles once more and returns, and the caller's
        // next assertion reports the problem.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
