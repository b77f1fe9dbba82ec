/*
 * Checks the PaymentService found through ClaymoreServiceLoader against the Alipay SDK's test
 * hook, so each outcome follows the resultStatus the SDK is set to return. paid launches the call
 * on MainScope, idles the main looper in 10 ms steps for up to 10 seconds, and rethrows any
 * failure the block raised.
 */
package app.build3

import android.app.Activity
import annotations.ClaymoreServiceLoader
import app.wallet2.PayChannel
import app.wallet2.PaymentService
import app.wallet2.ProductDetail
import app.wallet2.ProductJumpInfo
import com.alipay.sdk.app.PayTask
import android.os.Looper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Paying through the registered PaymentService (job 54): Alipay's answer decides, so with no Alipay
 * here a purchase stays unpaid; a cancel and a payment are told apart from it; no WeChat, no WeChat Pay.
 */
@RunWith(RobolectricTestRunner::class)
class MainlandPayTest {

    /** Runs a payment as the app does, on the main thread, letting the main looper run until it ends. */
    private fun <T> paid(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A payment still running after 10 seconds leaves result null, so the !! fails the test at
        // this point.
        return result!!.getOrThrow()
    }

    @Test
    fun aPurchaseIsPaidOnlyWhenAlipaySaysSo() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val payment = ClaymoreServiceLoader.loadFirst(PaymentService::class.java)
        val order = ProductJumpInfo(productId = "credits-100", aliJumpUrl = "app_id=1&biz_content=order-1")

        // No SDK result has been set yet, so this purchase is expected to fail with code 4000.
        val unpaid = paid { payment.pay(activity, PayChannel.Alipay, order) }!!
        assertFalse(unpaid.success)
        assertEquals(4000, unpaid.code)

        // resultStatus 6001 is expected to come back as a failure with code 1000, which is kept
        // apart from the unpaid case.
        PayTask.setResultForTest(mapOf("resultStatus" to "6001"))
        val cancelled = paid { payment.subscribe(activity, PayChannel.Alipay, ProductDetail("vip-month", aliJumpUrl = "order-2")) }!!
        assertFalse(cancelled.success)
        assertEquals(1000, cancelled.code)

        PayTask.setResultForTest(mapOf("resultStatus" to "9000"))
        assertTrue(paid { payment.pay(activity, PayChannel.Alipay, order) }!!.success)

        assertFalse(payment.isWechatAvailable())
    }
}
