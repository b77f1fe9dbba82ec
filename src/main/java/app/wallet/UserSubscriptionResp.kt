/*
 * Wraps the user's subscription along with flags for buying credit, managing the plan and free
 * status.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null.
 */
data class UserSubscriptionResp(
    @SerializedName("subscription")
    val subscription: UserSubscription? = null,
    @SerializedName("canBuyCredit")
    val canBuyCredit: Boolean? = null,
    @SerializedName("canManagePlan")
    val canManagePlan: Boolean? = null,
    @SerializedName("isFree")
    val isFree: Boolean? = null,
)
