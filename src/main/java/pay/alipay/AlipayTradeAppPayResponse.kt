/*
 * Holds the alipay_trade_app_pay_response object that Gson parses from the SDK result string;
 * AlipayHelper reads only code and msg, as the failure code and message.
 */
package pay.alipay

import com.google.gson.annotations.SerializedName

data class AlipayTradeAppPayResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("app_id")
    val appId: String?,
    @SerializedName("out_trade_no")
    val outTradeNo: String?,
    @SerializedName("trade_no")
    val tradeNo: String?,
    @SerializedName("total_amount")
    val totalAmount: String?,
    @SerializedName("seller_id")
    val sellerId: String?,
    @SerializedName("charset")
    val charset: String?,
    @SerializedName("timestamp")
    val timestamp: String?
)
