package push

import android.app.NotificationManager
import android.content.Context
import annotations.ClaymoreServiceLoader
import app.dialog2.PrivacyController
import app.init.AppInitializer
import appenv.waitFor
import appenv.withdrawPrivacyConsent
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
 * for a token, and a message the channel receives is shown as a notification.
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
        val channel = ClaymoreServiceLoader.loadFirst(AppInitializer::class.java)
        PrivacyController.onPermissionGranted()
        waitFor("the push token") { channel.getDeviceToken().isNotEmpty() }
        val agent = PushAgent.getInstance(app)
        assertEquals(agent.registrationId, channel.getDeviceToken())

        val message = UMessage(JSONObject()
            .put("msg_id", "m-1")
            .put("body", JSONObject().put("title", "Your video is ready").put("text", "Tap to watch"))
            .put("extra", JSONObject().put("deepLink", "hailuovideocn://detail?videoId=5")))
        agent.messageHandler.dealWithNotificationMessage(app, message)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor("the notification") { notifications.allNotifications.isNotEmpty() }
        assertEquals("Your video is ready", shadowOf(notifications.allNotifications.single()).contentTitle)
    }
}
