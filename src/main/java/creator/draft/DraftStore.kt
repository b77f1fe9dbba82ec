/*
 * Keeps creation drafts as JSON strings in an MMKV instance named after the user suffix, with one
 * key for each create type plus an optional extra. Clearing writes an empty string on a background
 * IO coroutine and does not remove the key. Querying runs on IO and returns null for
 * AGENT_TEMPLATE or for JSON that fails to parse. Saving writes on the caller's thread.
 */
package creator.draft

import app.common3.getGson
import app.common3.toJson
import app.status.CreateType
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import app.executor.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DraftStore(val suffix: String) {
    private val store: MMKV = MMKV.mmkvWithID("moss_creator_draft_$suffix")

    fun clearDraft(createType: CreateType, extra: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            store.putString(buildKey(createType, extra) ?: return@launch, "")
        }
    }

    /**
     * Returning null makes every operation skip AGENT_TEMPLATE. For a type whose value is 3, extra
     * "abc" gives "draft_3_abc", and a null or empty extra gives "draft_3".
     */
    private fun buildKey(createType: CreateType, extra: String?): String? {
        if (createType == CreateType.AGENT_TEMPLATE) {
            return null
        }
        var key = "draft_${createType.value}"
        if (!extra.isNullOrEmpty()) {
            key += "_$extra"
        }
        return key
    }

    suspend fun queryDraft(createType: CreateType, extra: String?): CreateInitParam? {
        return withContext(Dispatchers.IO) {
            val key = buildKey(createType, extra) ?: return@withContext null
            val json = store.getString(key, "") ?: ""
            // A parse exception is caught and reported as no draft, so a bad stored value never
            // reaches callers.
            try {
                getGson().fromJson<CreateInitParam?>(json, object : TypeToken<CreateInitParam?>() {}.type)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun saveDraft(createType: CreateType, data: CreateInitParam, extra: String?) {
        store.putString(buildKey(createType, extra) ?: return, data.toJson())
    }
}
