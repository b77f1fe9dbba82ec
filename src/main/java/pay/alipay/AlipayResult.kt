package pay.alipay

import com.google.gson.annotations.SerializedName

/**
 * App pay response
 */
data class AlipayResult(
    @SerializedName("alipay_trade_app_pay_response")
    val resp: AlipayTradeAppPayResponse?,
    @SerializedName("sign")
    val sign: String?,
    @SerializedName("sign_type")
    val signType: String?
)
