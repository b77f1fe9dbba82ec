package app.bridge.params

import com.google.gson.annotations.SerializedName

/**
 * @Description: 留存弹窗
 */
data class RetentionDialogParams(
    @SerializedName("discountPercent") val discountPercent: Int = 70,
    @SerializedName("title") val title: String = "",
    @SerializedName("subtitle") val subtitle: String = "",
    @SerializedName("showDiscountCountdown") val showDiscountCountdown: Boolean = true,
    @SerializedName("planName") val planName: String = "",
    @SerializedName("planPrice") val planPrice: String = "",
    @SerializedName("planPeriod") val planPeriod: String = "",
    @SerializedName("materialImageUrl") val materialImageUrl: String = "",
    @SerializedName("webpUrl") val webpUrl: String = "",
)
