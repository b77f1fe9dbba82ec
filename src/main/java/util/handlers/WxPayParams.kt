package util.handlers

import com.google.gson.annotations.SerializedName

/**
 * 微信支付参数
 */
data class WxPayParams(
    @SerializedName("prepay_id") val prepayId: String? = null,
    @SerializedName("nonce_str") val nonceStr: String? = null,
    @SerializedName("time_stamp") val timeStamp: String? = null,
    @SerializedName("pre_entrustweb_id") val preEntrustWebId: String? = null,
    @SerializedName("sign") val sign: String? = null,
    @SerializedName("partner_id") val partnerId: String? = null
)
