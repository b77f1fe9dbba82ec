/*
 * Holds the online URL, offline bundle settings, extra query parameters and HTML headers.
 */
package app.rennotro

data class RennoTroConfig(
    val onlineUrl: String? = null,
    val offlineConfig: OfflineConfig? = null,
    val extraQueryParameter: Map<String, String>? = null,
    val htmlExtraHeader: Map<String, String>? = null,
)
