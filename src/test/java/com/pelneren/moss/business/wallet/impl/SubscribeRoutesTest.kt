package com.pelneren.moss.business.wallet.impl

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.dialog2.PrivacyController
import app.paging.MessageState
import appenv.waitFor
import com.example.video.R
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeHistoryActivity
import com.pelneren.moss.business.wallet.impl.ui.subscription.SubscribeActivity
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.ui.dialog.ConfirmDialog
import com.pelneren.moss.common.uikit.widget.CommonButton
import io.WalletRepository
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
import wallet.subscription.PayChannelSelectDialog

/** The wallet's pay links, routed as the app routes them: the subscribe page and its purchase (jobs 52, 54) and the recharge history (56). */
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

        // The button asks to accept the terms, then for the pay channel (Alipay), and charges the plan:
        // Alipay's stand-in answers unpaid, so the charge stays unpaid and the user stays free.
        page.findViewById<CommonButton>(R.id.subscribeButton)!!.performClick()
        waitFor("the terms") { page.supportFragmentManager.shown(ConfirmDialog::class.java) != null }
        page.supportFragmentManager.shown(ConfirmDialog::class.java)!!.onConfirmClick(true)
        waitFor("the pay channels") { page.supportFragmentManager.shown(PayChannelSelectDialog::class.java) != null }
        page.supportFragmentManager.shown(PayChannelSelectDialog::class.java)!!.confirmSelection()
        val charges = { LocalApiServer.state.snapshot("charges").asJsonObject.entrySet().map { it.value.asJsonObject } }
        waitFor("the charge", 30_000) { charges().any { it.get("user_id").asString == "u-1001" } }
        waitFor("the payment's end", 30_000) { page.fragment!!.vm.subscribeState.value is MessageState }
        assertEquals(listOf("101" to 0), charges().filter { it.get("user_id").asString == "u-1001" }.map { it.get("combo_id").asString to it.get("status").asInt })
        assertEquals(true, WalletRepository.subscriptionLiveData().value?.isFree ?: true)
    }

    private fun <T> FragmentManager.shown(type: Class<T>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.shown(type) }

    @Test
    fun theRechargeHistoryLinkOpensTheHistory() {
        assertEquals(RechargeHistoryActivity::class.java.name, route("hailuovideocn://pay/recharge_history").component?.className)
    }
}
