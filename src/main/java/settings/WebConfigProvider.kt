/*
 * Supplies web configuration to the config framework in the same shape as the common provider. Its
 * source fetches the web common_config endpoint and keeps only the data object. The result is
 * cached under the web_config key in its own repository, and log lines go to Logger.
 */
package settings

import android.util.Log
import annotations.ComponentBinding
import com.pelneren.moss.common.util.ResourceUtils
import app.executor.AppDispatchers
import config.ConfigProvider
import config.ConfigSource
import app.log2.Logger
import network.NetworkManager
import org.json.JSONObject
import java.util.concurrent.ExecutorService

@ComponentBinding(ConfigProvider::class)
internal class WebConfigProvider : ConfigProvider {
    override fun createSource(): ConfigSource {
        return WebConfigSource()
    }

    internal class WebConfigSource : ConfigSource {

        override val key: String = "web_config"

        override val repositoryName: String = "WebConfig_UltronRepository"

        override val executor: ExecutorService
            get() = AppDispatchers.background().executorService()

        /**
         * Six hours in milliseconds, the same lifetime the common config uses.
         */
        override val cacheDuration: Long = 6 * 60 * 60 * 1000L

        // Returns the "data" object of the response, or "" on any failure
        override fun getConfig(): String {
            return ResourceUtils.safeCall {
                val url = "/public/api/config/web/common_config"
                val response = NetworkManager.getRawWithHeaders(url)
                val string = response?.body() ?: ""
                // A response whose JSON has no data object, or whose data is not an object, also
                // yields an empty string.
                JSONObject(string).optJSONObject("data")?.toString() ?: ""
            } ?: ""
        }

        override fun log(
            priority: Int,
            tag: String,
            message: String
        ) {
            // Only DEBUG, INFO, WARN and ERROR are forwarded; any other priority is ignored.
            when (priority) {
                Log.DEBUG -> Logger.logDebug(tag) { message }
                Log.INFO -> Logger.logInfo(tag) { message }
                Log.WARN -> Logger.logWarn(tag) { message }
                Log.ERROR -> Logger.logError(tag) { message }
            }
        }
    }

}
