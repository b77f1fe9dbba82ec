/*
 * Supplies the app's shared configuration to the config framework. The provider returns a source
 * that fetches the app common_config endpoint and caches the result under a fixed key and
 * repository. The source does its work on the background executor and forwards its log lines to
 * Logger.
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
public class CommonConfigProvider : ConfigProvider {

    override fun createSource(): ConfigSource {
        return CommonConfigSource()
    }

    internal class CommonConfigSource : ConfigSource {


        override val key: String = "common_config"

        /**
         * This is six hours in milliseconds: 6 × 60 × 60 × 1000 = 21,600,000.
         */
        override val cacheDuration: Long = 6 * 60 * 60 * 1000L

        override val repositoryName: String = "UltronRepository"

        // Returns the "data" object of the response, or "" on any failure
        override fun getConfig(): String {
            return ResourceUtils.safeCall {
                val url = "/public/api/config/app/common_config"
                val response = NetworkManager.getRawWithHeaders(url)
                val string = response?.body() ?: ""
                // Only the nested data object is kept, so a body of {"data":{"a":1}} returns
                // {"a":1}.
                JSONObject(string).optJSONObject("data")?.toString() ?: ""
            } ?: ""
        }

        /**
         * This is a getter, so each access asks AppDispatchers for the executor again.
         */
        override val executor: ExecutorService
            get() = AppDispatchers.background().executorService()

        override fun log(
            priority: Int,
            tag: String,
            message: String
        ) {
            // Other priorities, such as VERBOSE or ASSERT, match no branch and are dropped.
            when (priority) {
                Log.DEBUG -> Logger.logDebug(tag) { message }
                Log.INFO -> Logger.logInfo(tag) { message }
                Log.WARN -> Logger.logWarn(tag) { message }
                Log.ERROR -> Logger.logError(tag) { message }
            }
        }
    }
}
