/*
 * Privilege reply from Gson, where the subscription durations and receipt are nullable and
 * subscribePageName falls back to empty when absent.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

data class PrivilegeResp(
    @SerializedName("subscriptionDurations") val subscriptionDurations: List<SubscriptionDuration>? = null,
    @SerializedName("receipt") val receipt: String? = null,
    @SerializedName("subscribePageName") val subscribePageName: String = ""
)
