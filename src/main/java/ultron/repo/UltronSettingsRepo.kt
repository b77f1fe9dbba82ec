package ultron.repo

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import ultron.UltronImpl

/**
 * Holds settings JSON for an Ultron instance. It loads the last saved copy from MMKV at
 * construction and fetches a fresh copy on demand. getSettings prefers the fetched copy over the
 * saved one. requestSetting fetches on a dispatcher built from the config's executor, parses the
 * result and passes it to the callback. It then saves the raw string, so the next instance starts
 * with it as local settings.
 */
class UltronSettingsRepo(mmapID: String, val ultron: UltronImpl) {

    private val store = MMKV.mmkvWithID(mmapID)
    private var localSettings: JSONObject? = null
    private var remoteSettings: JSONObject? = null

    @Volatile
    var requesting = false

    init {
        // Unparseable stored JSON is only printed, leaving localSettings null.
        store.decodeString(localDataKey)?.let {
            try {
                localSettings = JSONObject(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取配置
     * 如果有远程配置则使用远程配置，没有则使用本地配置
     */
    fun getSettings(): JSONObject? {
        return remoteSettings ?: localSettings
    }

    fun requestSetting(onEnd: (JSONObject) -> Unit) {
        val scope = CoroutineScope(ultron.config.executor().asCoroutineDispatcher())

        requesting = true

        scope.launch {
            try {
                ultron.config.fetchSettings().let {
                    // Invalid JSON throws here, so remoteSettings keeps its previous value and the
                    // callback is skipped.
                    remoteSettings = JSONObject(it)
                    // The callback runs before saving. If it throws, the catch below logs the
                    // error and the data is not persisted.
                    onEnd(remoteSettings!!)

                    saveLocalData(it)

                    ultron.config.log(Log.DEBUG, ultron.config.logTag(), "request setting end")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ultron.config.log(Log.DEBUG, ultron.config.logTag(), "request setting error :$e")

            } finally {
                // Cleared on success and failure alike, so requesting is true only while a fetch
                // is in flight.
                requesting = false
            }
        }
    }

    private fun saveLocalData(data: String?) {
        try {
            store.encode(localDataKey, data)
        } catch (e: Exception) {
            ultron.config.log(Log.ERROR, ultron.config.logTag(), "save setting to local error: $e")
        }


    }

    companion object {
        private const val localDataKey = "LOCAL_DATA_KEY"
    }


}
