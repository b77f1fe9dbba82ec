/*
 * Runs WalletRepository and the wallet loaders against the local API server for a seeded user with
 * 250 credits. Every wallet call goes through run, which executes it on the IO dispatcher while
 * the main looper is pumped, and rethrows any failure on the test thread. Each test signs in on a
 * freshly seeded server state and logs out afterwards, draining the looper. The purchase test
 * walks one plan through three states: payment failed, payment reported but charge unpaid, and
 * charge settled.
 */
package com.pelneren.moss.business.wallet.impl

import android.app.Activity
import android.os.Looper
import app.account.AccountManager
import app.account.event.LogoutSource
import app.wallet2.PayChannel
import appenv.installTestAppContext
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.bean.wallet.PackageBean
import io.PayStatus
import io.WalletRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.LanguageManager
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet against the server: the user's credits (job 62), discount codes (job 57), and a
 * purchase, which counts only once the server settles its charge (jobs 52, 55).
 */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    /**
     * Captured at construction, which Robolectric runs after it has created the application.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val userId = "u-wallet"

    /** Runs [block] off the main thread, as its callers do, letting the main looper run until it ends. */
    private fun <T> run(block: suspend () -> T): T {
        // runCatching keeps a thrown exception in the Result, so getOrThrow rethrows it here
        // instead of losing it on the IO thread; null means still running.
        var result: Result<T>? = null
        CoroutineScope(Dispatchers.IO).launch { result = runCatching { block() } }
        appenv.waitFor("the wallet", 20_000) { result != null }
        return result!!.getOrThrow()
    }

    @Before
    fun signIn() {
        // The order matters: the server must run and the network layer be initialised before the
        // login, and the seed edit comes before the session token is issued.
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        installTestAppContext(app)
        LanguageManager.init2(app)
        // Seeds the user and a wallet of "250" dCoin, the value equityDataLoader must report as
        // totalCredits.
        LocalApiServer.state.edit {
            obj("account_users").add(userId, JsonObject().apply { addProperty("userID", userId); addProperty("userName", "Ada") })
            obj("account_wallets").add(userId, JsonObject().apply { addProperty("dCoin", "250") })
        }
        val token = LocalApiServer.state.openSession(userId).get("token").asString
        AccountManager.login(UserBean(token = token, userId = userId), null)
    }

    @After
    fun signOut() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        // The logout posts to the main thread; a post left queued at the end would hold its LiveData.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCreditsAreTheServersAndOnlyItsDiscountCodesAreValid() {
        assertEquals(250, run { equityDataLoader() }.totalCredits)
        assertTrue(run { promoCodeValidator("WELCOME10") })
        // A code the server does not list is reported as invalid.
        assertFalse(run { promoCodeValidator("FREE-FOREVER") })
    }

    @Test
    fun aPurchaseCountsOnlyOnceTheServerSettlesItsCharge() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val plan = PackageBean(comboID = 201, productID = "member_month", price = 6800)

        // No Alipay here: the payment answers unpaid and the user stays on the free plan.
        assertEquals(PayStatus.Failed, run { WalletRepository.purchase(activity, PayChannel.Alipay, plan, subscribe = true) }.status)
        // Alipay's word alone is not enough while the server's charge is unpaid.
        PayTask.setResultForTest(mapOf("resultStatus" to "9000"))
        assertEquals(PayStatus.Timeout, run { WalletRepository.purchase(activity, PayChannel.Alipay, plan, subscribe = true) }.status)
        assertEquals(true, run { subscribeInfoLoader() }!!.isFree)

        // The billing side settles the charge: the subscription counts.
        LocalApiServer.state.edit {
            obj("charges").entrySet().filter { it.value.asJsonObject.get("user_id").asString == userId }
                .forEach { it.value.asJsonObject.addProperty("status", WalletRepository.CHARGE_PAID) }
        }
        assertEquals(false, run { subscribeInfoLoader() }!!.isFree)
    }
}
