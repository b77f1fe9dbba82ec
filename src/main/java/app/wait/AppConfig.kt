package app.wait

/**
 * Credentials of an app registered with a third-party platform.
 */
public data class AppConfig(
    val appKey: String,
    val appSecret: String? = null,
)
