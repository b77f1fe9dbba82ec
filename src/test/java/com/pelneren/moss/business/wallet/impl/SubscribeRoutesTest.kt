package com.pelneren.moss.business.wallet.impl

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.dialog2.PrivacyController
import appenv.waitFor
import com.example.video.R
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeHistoryActivity
import com.pelneren.moss.business.wallet.impl.ui.subscription.SubscribeActivity
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.uikit.widget.CommonButton
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The wallet's pay links, routed as the app routes them: the subscribe page (job 52) and the recharge history (56). */
@RunWith(RobolectricTestRunner::class)
class SubscribeRoutesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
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

    /** Routes [schema] and returns the screen it starts. */
    private fun route(schema: String): Intent {
        Robolectric.buildActivity(RouteActivity::class.java, RouteActivity.createIntent(app, schema)).setup()
        waitFor("the route") { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theSubscribeLinkOpensThePlansOnSaleAndTheButtonBuysTheOneInView() {
        val intent = route("hailuovideocn://pay/subscribe_all")
        assertEquals(SubscribeActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(SubscribeActivity::class.java, intent).setup().visible().get()
        val cards = page.findViewById<ViewPager2>(R.id.viewPager)!!
        waitFor("the plans", 30_000) { page.findViewById<TextView>(R.id.priceText)?.text?.isNotEmpty() == true }
        // The server's first combo, priced by the payment channel.
        assertEquals("¥18.0", page.findViewById<TextView>(R.id.priceText)!!.text.toString())
        assertEquals(1, cards.adapter!!.itemCount)
        assertEquals("Subscribe for ¥18.0", page.findViewById<CommonButton>(R.id.subscribeButton)!!.buttonTextStr)
    }

    @Test
    fun theRechargeHistoryLinkOpensTheHistory() {
        assertEquals(RechargeHistoryActivity::class.java.name, route("hailuovideocn://pay/recharge_history").component?.className)
    }
}
