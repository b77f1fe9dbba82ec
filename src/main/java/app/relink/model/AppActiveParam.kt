package app.relink.model

/**
 * All fields but sysLanguage and sysRegion are required non-null at construction.
 */
data class AppActiveParam(
    val projectName: String,
    val appId: Int,
    val appVersion: String,
    val userAgent: String,
    val deviceId: String,
    val androidId: String,
    val oaId: String,
    val channel : String,
    val sysLanguage : String?,
    val sysRegion: String?,
)
