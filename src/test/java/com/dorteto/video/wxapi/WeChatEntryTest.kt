/*
 * Sends WeChat's calls into the app through the OpenSDK's own MMessageActV2 path, resolves which
 * activity the manifest gives the resulting intent, and builds that activity. The first test opens
 * the message entry with a message's extension JSON, then checks the route it forwards and a value
 * it caches. The second test makes a WeChat Pay purchase that fails with no WeChat present, then
 * delivers a payment answer and checks that the server's charges stay unpaid. Each test signs in
 * on the local server as u-1001 and ends with a local logout and a fresh install.
 */
package com.dorteto.video.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.dialog2.PrivacyController
import app.tracking2.LoginCache
import app.wallet2.PayChannel
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.detail.impl.ui.detail.VideoDetailActivity
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.bean.wallet.PackageBean
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelpay.PayResp
import io.WalletRepository
import io.PayStatus
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * WeChat's calls into the app (jobs 26, 110 and 54), as the WeChat OpenSDK delivers them: its own
 * intent to the app id's `wxapi` entry, which the manifest routes to the wxapi activities.
 */
@RunWith(RobolectricTestRunner::class)
class WeChatEntryTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // The server must be running before the session below is opened on it.
        LocalApiServer.start()
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")
        val token = LocalApiServer.state.openSession("u-1001").get("token").asString
        AccountManager.login(UserBean(token = token, userId = "u-1001", realUserId = "u-1001"), null)
    }

    @After
    fun uninstall() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        shadowOf(Looper.getMainLooper()).idle()
        freshInstall()
    }

    /** Opens the entry that WeChat's [entry] call with [message] reaches, as the SDK sends it. */
    private fun fromWeChat(entry: String, message: Bundle): Activity {
        // send builds the intent as the SDK does and starts it from the application, so it is read
        // back from the application's shadow.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = "${app.packageName}.wxapi.$entry"
            content = "weixin://sendresp"
            bundle = message.apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        val intent = shadowOf(app).nextStartedActivity
        // Resolves through the manifest: the entry may be an alias whose targetActivity names the
        // real class, so the alias's own name is used only when no target is set.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(target.targetActivity ?: target.name) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // Idling lets the entry handle the message and forward its route before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Fills the bundle with a ShowMessageFromWX request whose app-extend message carries
     * messageExt, the JSON the entry reads.
     */
    private fun openedFromMessage(messageExt: String): Bundle = Bundle().also {
        ShowMessageFromWX.Req().apply {
            message = WXMediaMessage(WXAppExtendObject()).apply { this.messageExt = messageExt }
        }.toBundle(it)
    }

    /**
     * Reads the route the entry started, from the entry's own shadow, and returns its schema.
     */
    private fun routed(from: Activity): String {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(RouteActivity::class.java.name, next.component?.className)
        return next.getStringExtra(RouteActivity.SCHEMA_EXTRA_KEY)!!
    }

    @Test
    fun aMessageOpenedFromWeChatOpensItsVideoWithTheReturnSourceElseHome() {
        val entry = fromWeChat(
            "WXEntryActivity",
            openedFromMessage("""{"action":"open_video","params":{"id":"7003","type":"generate","utmMedium":"timeline"}}"""),
        )
        assertTrue(entry is WXEntryActivity)
        assertTrue(entry.isFinishing)
        val detail = routed(entry)
        // The open_video action with type generate becomes a detail route for 7003 marked with
        // fromPage wx_share.
        assertEquals("demoapp://detail?videoId=7003&fromPage=wx_share", detail)
        // The utmMedium value timeline is cached as moments in LoginCache.deviceId.
        assertEquals("moments", LoginCache.deviceId)

        // The forwarded schema is run through a fresh route activity to confirm that it reaches
        // the detail page.
        Robolectric.buildActivity(RouteActivity::class.java, Intent(app, RouteActivity::class.java).putExtra(RouteActivity.SCHEMA_EXTRA_KEY, detail)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VideoDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // Custom data that asks for nothing the app knows goes home.
        val other = fromWeChat("WXEntryActivity", openedFromMessage("""{"action":"open_page"}"""))
        // An action the entry does not handle falls back to the home route.
        assertEquals("demoapp://home", routed(other))
        assertTrue(other.isFinishing)
    }

    @Test
    fun weChatPaysAnswerReachesThePaymentFlowWhileThePurchaseStaysUnpaid() {
        // A plain activity hosts the purchase call.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: PayStatus? = null
        // purchase suspends, so it is launched on the main scope; the loop below drains the looper
        // until it reports a status.
        MainScope().launch {
            result = WalletRepository.purchase(activity, PayChannel.WechatPay, PackageBean(comboID = 201, productID = "member_month", price = 6800), subscribe = false).status
        }
        val end = System.currentTimeMillis() + 10_000
        // Ten seconds in 10 ms steps; result stays null if the purchase never returns.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // No WeChat here: its payment can't start and the server's charge stays unpaid.
        assertEquals(PayStatus.Failed, result)

        // WeChat's answer to a payment reaches its entry, which hands it on and closes.
        val entry = fromWeChat("WXPayEntryActivity", Bundle().also {
            // An OK answer with a prepay id, the shape of a payment response.
            PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK; prepayId = "wx-1" }.toBundle(it)
        })
        assertTrue(entry is WXPayEntryActivity)
        assertTrue(entry.isFinishing)
        // WeChat's word is not the server's: the charge is still unpaid.
        val charges = LocalApiServer.state.snapshot("charges").asJsonObject.entrySet().map { it.value.asJsonObject }
        // Every charge for u-1001 must still have status 0.
        assertTrue(charges.filter { it.get("user_id").asString == "u-1001" }.all { it.get("status").asInt == 0 })
    }
}
