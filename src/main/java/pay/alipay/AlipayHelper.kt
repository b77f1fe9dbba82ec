/*
 * Runs an Alipay SDK payment and converts its result map into an ErrorResult: first a network
 * check, then the known status codes, then a JSON body parsed for any other outcome.
 */
package pay.alipay

import android.app.Activity
import app.common3.gson
import app.wallet2.ErrorResult
import com.alipay.sdk.app.PayTask
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.common.util.ResourceUtils.isNetworkAvailable

/**
 * Helper for Alipay
 */
class AlipayHelper {
    companion object {
        /**
         * Runs an Alipay payment for the signed order string and maps the outcome to an [ErrorResult].
         */
        fun pay(activity: Activity, sign: String): ErrorResult {
            // Without network the SDK is never called and code 1004 is returned.
            return if (!isNetworkAvailable()) {
                ErrorResult(success = false, code = 1004, errorMsg = "No network")
            } else {
                val payTask = PayTask(activity)
                val result = payTask.payV2(sign, true)
                // Statuses are compared as strings: 9000 means success, and 6001 becomes a cancel
                // with code 1000.
                if (result["resultStatus"] == "9000") {
                    ErrorResult(true)
                } else if (result["resultStatus"] == "6001") {
                    ErrorResult(
                        success = false, code = 1000, errorMsg = "User canceled payment",
                    )
                } else {
                    val ct = object : TypeToken<AlipayResult>() {}.type
                    val ar = gson.fromJson<AlipayResult>(result["result"] ?: "", ct)
                    // The code falls back from the parsed response code to the numeric
                    // resultStatus, then to 999; for example, status "4000" with an empty result
                    // gives 4000.
                    val code = ar?.resp?.code?.toIntOrNull()
                        ?: result["resultStatus"]?.toIntOrNull() ?: 999
                    ErrorResult(
                        success = false, code = code,
                        errorMsg = ar?.resp?.msg ?: result["memo"] ?: ""
                    )
                }
            }
        }
    }
}
