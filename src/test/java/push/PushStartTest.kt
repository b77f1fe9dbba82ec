/*
 * Starts the local API server once, and clears privacy consent before and after each test; each
 * test then grants consent itself to trigger the push setup. One test checks that the registered
 * token equals PushAgent's registration id and that a received message is posted as a notification
 * with its title. The other empties the server's push_devices and heartbeats records and checks
 * that the token and a heartbeat reach the server while signed out, and again after a sign-in.
 */
package push

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.dialog2.PrivacyController
import app.init.AppInitializer
import appenv.waitFor
import appenv.withdrawPrivacyConsent
import com.pelneren.moss.common.bean.user.UserBean
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import localapi.LocalApiServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Once the user consents, the start's StartupInitTask sets up the push channel: the device registers
 * for a token, which is synced to the server with the login state (as is the retention heartbeat),
 * and a message the channel receives is shown as a notification.
 */
@RunWith(RobolectricTestRunner::class)
class PushStartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalApiServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The consent lives in a process-wide object; the test starts and ends without it. */
    @Before
    @After
    fun noConsent() = withdrawPrivacyConsent()

    @Test
    fun consentRegistersThePushChannelAndAMessageBecomesANotification() {
        // The AppInitializer service acts as the push channel here; its device token stays empty
        // until registration completes.
        val channel = ClaymoreServiceLoader.loadFirst(AppInitializer::class.java)
        PrivacyController.onPermissionGranted()
        waitFor("the push token") { channel.getDeviceToken().isNotEmpty() }
        val agent = PushAgent.getInstance(app)
        assertEquals(agent.registrationId, channel.getDeviceToken())

        // The message carries a title and text under body and a deep link under extra.
        val message = UMessage(JSONObject()
            .put("msg_id", "m-1")
            .put("body", JSONObject().put("title", "Your video is ready").put("text", "Tap to watch"))
            .put("extra", JSONObject().put("deepLink", "hailuovideocn://detail?videoId=5")))
        // The agent's own message handler turns the message into a notification, which is then
        // read back from the shadow NotificationManager.
        agent.messageHandler.dealWithNotificationMessage(app, message)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor("the notification") { notifications.allNotifications.isNotEmpty() }
        assertEquals("Your video is ready", shadowOf(notifications.allNotifications.single()).contentTitle)
    }

    @Test
    fun thePushTokenAndHeartbeatReachTheServerWithTheLoginStateAndASignInSendsThemAgain() {
        // Emptying both records first means any status or count found later came from this run.
        LocalApiServer.state.edit { obj("push_devices").entrySet().clear(); obj("heartbeats").entrySet().clear() }
        val channel = ClaymoreServiceLoader.loadFirst(AppInitializer::class.java)
        PrivacyController.onPermissionGranted()
        waitFor("the push token", 30_000) { channel.getDeviceToken().isNotEmpty() }
        // The record is read again on each call, because the sync writes this token's entry after
        // the test has started.
        val device = { LocalApiServer.state.obj("push_devices").getAsJsonObject(channel.getDeviceToken()) }
        // Status 1 is what the signed-out sync leaves and 2 what the signed-in sync leaves; the
        // recorded channel is umeng.
        waitFor("the signed-out sync", 30_000) { device()?.get("status")?.asInt == 1 }
        assertEquals("umeng", device()!!.get("pushChannel").asString)
        // Heartbeat counts are keyed by the caller: "anonymous" while signed out, the session
        // token once signed in; a missing key counts as 0.
        val beats = { key: String -> LocalApiServer.state.obj("heartbeats").get(key)?.asInt ?: 0 }
        waitFor("the signed-out heartbeat", 30_000) { beats("anonymous") > 0 }

        val token = LocalApiServer.state.openSession("u-1001").get("token").asString
        AccountManager.login(UserBean(token = token, userId = "u-1001", realUserId = "u-1001"), null)
        // The main thread stays busy a moment after the sign-in (as with a phone's other login work),
        // so the sign-in's heartbeat starts before the user's posted values reach the main thread.
        Thread.sleep(300)
        // The logout in finally runs even when a wait fails, so the signed-in account does not
        // carry into the next test.
        try {
            waitFor("the signed-in sync", 30_000) { device()?.get("status")?.asInt == 2 }
            waitFor("the signed-in heartbeat", 30_000) { beats(token) > 0 }
        } finally {
            AccountManager.logoutLocally(LogoutSource.Manual)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
