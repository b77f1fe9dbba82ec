/*
 * Gson model for privilegeType and periodType; each is -1 when the JSON leaves it out.
 */
package app.setting.config

import com.google.gson.annotations.SerializedName

data class TargetSubscription(
    @SerializedName("privilegeType")
    val privilegeType: Int = -1,

    @SerializedName("periodType")
    val periodType: Int = -1
)
