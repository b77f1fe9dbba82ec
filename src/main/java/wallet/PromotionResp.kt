/*
 * Holds the promotion reply under the JSON keys named by SerializedName, each with a default.
 */
package wallet

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.wallet.PromotionInfo

/**
 * The app's current promotion (combo/app/promotion): its plans, its kind, how long its offer runs
 * and when it ends (0: no end).
 */
data class PromotionResp(
    @SerializedName("promotionList") val promotionList: List<PromotionInfo> = emptyList(),
    @SerializedName("promoType") val promoType: Int = 0,
    @SerializedName("durationSeconds") val durationSeconds: Int = 0,
    @SerializedName("expireTime") val expireTime: Long = 0L,
) {
    /**
     * True once a positive expireTime, in milliseconds, is at or before now; 0 never expires.
     */
    val isExpired: Boolean
        get() = expireTime in 1..System.currentTimeMillis()
}
