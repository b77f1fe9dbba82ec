/*
 * Keeps growth-reporting state in an MMKV store shared across processes and caches two device
 * values. androidId is computed once per process, and whatever it settles on is written back, even
 * an empty string. fetchWebUa keeps the WebView default user agent in memory after the first
 * non-empty result.
 */
package meerkat.report

import android.provider.Settings
import android.webkit.WebSettings
import sydetor.KvProperty
import com.tencent.mmkv.MMKV
import growth.api.GrowthHost
import kotlinx.coroutines.withContext
import usergrowth.ReportSettings

internal object UserGrowthRepo {
    private val store = MMKV.mmkvWithID("UserGrowthRepo", MMKV.MULTI_PROCESS_MODE)
    private const val ANDROID_ID_KEY = "ANDROID_ID_KEY"
    var hasAFReported: Boolean by KvProperty.primitive(store, "hasAFReported", false)
    var reportedAttribution: String? by KvProperty.json(store, "reportedAttribution", "")

    // Cached id is reused; otherwise the system id is read, validated and stored
    val androidId by lazy {
        store.decodeString(ANDROID_ID_KEY)?.takeIf { it.isNotBlank() }
            ?: Settings.System.getString(ReportSettings.currentHost()?.context?.contentResolver, "android_id")
                ?.takeIf { it.isNotBlank() && it.length >= 16 && it.length <= 64 }
                .orEmpty()
                .also { store.encode(ANDROID_ID_KEY, it) }
    }
    private var cachedWebUa: String = ""

    suspend fun fetchWebUa(host: GrowthHost): String {
        // An empty string means not fetched yet. A failed fetch also yields "", so the next call
        // tries again.
        if (cachedWebUa.isNotEmpty()) {
            return cachedWebUa
        }
        cachedWebUa = withContext(host.mainScope) {
            try {
                WebSettings.getDefaultUserAgent(host.context)
            } catch (_: Throwable) {
                ""
            }
        }
        return cachedWebUa
    }

}
