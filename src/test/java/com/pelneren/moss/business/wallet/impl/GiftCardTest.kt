/*
 * Redeems the same gift card code twice for a signed-in user and checks that the server wallet
 * grows only once. The server starts once per class. Before each test consent is granted and an
 * onboarding interest is saved. After each test the user is logged out, the posted work is drained
 * and the install is reset. redeem opens the page the way the wallet's config service does, enters
 * the code, taps redeem and waits until the page finishes or shows an error. credits reads the
 * balance from the server state.
 */
package com.pelneren.moss.business.wallet.impl

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.dialog2.PrivacyController
import app.wallet2.ConfigService
import appenv.waitFor
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.wallet.impl.ui.giftcard.RedeemGiftCardActivity
import com.pelneren.moss.common.bean.user.UserBean
import localapi.LocalApiServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import redeem.RedeemGiftCardFragment

/** The gift card page as the wallet opens it (job 60): a card's credits reach the wallet once. */
@RunWith(RobolectricTestRunner::class)
class GiftCardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    @Before
    fun installed() {
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")
    }

    @After
    fun uninstall() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        shadowOf(Looper.getMainLooper()).idle()
        freshInstall()
    }

    @Test
    fun aGiftCardAddsItsCreditsOnceOnly() {
        // A session opened on the server supplies the token that the app logs in with.
        val token = LocalApiServer.state.openSession("u-1001").get("token").asString
        AccountManager.login(UserBean(token = token, userId = "u-1001", realUserId = "u-1001"), null)

        // Each call uses a fresh host and page, so the second attempt shares no view state with
        // the first.
        fun redeem(code: String): RedeemGiftCardFragment {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            ClaymoreServiceLoader.loadFirst(ConfigService::class.java).openRedeemGiftCard(host)
            val intent = shadowOf(host).nextStartedActivity
            assertEquals(RedeemGiftCardActivity::class.java.name, intent.component?.className)
            val page = Robolectric.buildActivity(RedeemGiftCardActivity::class.java, intent).setup().get()
            val fragment = page.supportFragmentManager.fragments.filterIsInstance<RedeemGiftCardFragment>().single()
            fragment.binding!!.codeEdit.setText(code)
            shadowOf(Looper.getMainLooper()).idle()
            fragment.binding!!.redeemBtnContainer.performClick()
            // The condition also idles the looper, so a result posted between polls is applied
            // before the check.
            waitFor("the answer") {
                shadowOf(Looper.getMainLooper()).idle()
                page.isFinishing || fragment.binding?.errorTv?.visibility == View.VISIBLE
            }
            return fragment
        }

        // Reads the user's wallet entry, where the balance is stored as a string; a missing wallet
        // or field counts as 0.
        fun credits() = LocalApiServer.state.snapshot("account_wallets").asJsonObject.getAsJsonObject("u-1001")
            ?.get("dCoin")?.asString?.toLong() ?: 0L
        val before = credits()
        // A successful redeem closes the page and adds 200 to the balance.
        assertTrue(redeem("GIFT-2026").requireActivity().isFinishing)
        assertEquals(before + 200, credits())

        // Using the same code again shows the error and leaves the balance at before + 200.
        val again = redeem("GIFT-2026")
        assertEquals(View.VISIBLE, again.binding!!.errorTv.visibility)
        assertEquals(before + 200, credits())
    }
}
