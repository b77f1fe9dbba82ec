/*
 * Holds the identifying and locale values for one app install; only the system language and region
 * may be null.
 */
package app.relink.model

data class AppActiveParam(
    val projectNameValue: String,
    val appIdValue: Int,
    val appVersionValue: String,
    val userAgentValue: String,
    val deviceIdValue: String,
    val androidIdValue: String,
    val oaIdValue: String,
    val channelValue: String,
    val sysLanguageValue: String?,
    val sysRegionValue: String?,
)
