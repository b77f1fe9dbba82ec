/*
 * Gson model that maps the JSON "android" key to a TargetSubscription.
 */
package app.setting.config

import com.google.gson.annotations.SerializedName

data class PlatformConfig(
    @SerializedName("android")
    val targetSubscription: TargetSubscription = TargetSubscription(),
)
