/*
 * Groups the subscription offers under one duration option, together with that option's type,
 * display name and tag, for Gson parsing.
 */
package app.wallet

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.wallet.PrivilegeBean

/**
 * When built without arguments, durationType is -1, the strings are empty and the list is empty.
 */
data class SubscriptionDuration(
    @SerializedName("durationType")
    val durationType: Int = -1,
    @SerializedName("durationName")
    val durationName: String = "",
    @SerializedName("durationTag")
    val durationTag: String = "",
    @SerializedName("subscriptions")
    val subscriptions: List<PrivilegeBean> = ArrayList()
)
