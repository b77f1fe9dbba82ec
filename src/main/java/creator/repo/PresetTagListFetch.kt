/*
 * Fetches the preset tag list with a blocking GET on the IO dispatcher and parses the body or
 * error body into BaseResp2. It reports non-success statuses and turns any exception into a failed
 * response, so callers only check isSuccess.
 */
package creator.repo

import app.log2.Logger
import app.media.model.GetPresetTagResp
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkManager

/**
 * 预设标签列表：Exception 转成失败的 BaseResp2 返回，失败时记日志；调用方靠 isSuccess 判定。
 */
internal suspend fun fetchPresetTagList(): BaseResp2<GetPresetTagResp> {
    // execute() blocks the thread, so the whole call runs on Dispatchers.IO while the caller's
    // coroutine suspends.
    return withContext(Dispatchers.IO) {
        try {
            val res = NetworkManager.apiService.get(
                url = "/v1/api/multimodal/preset/tags",
                params = emptyMap<String, Any>().mapValues { it.value.toString() },
                headers = emptyMap(),
                requestExt = null
            ).execute()
            // Retrofit leaves body() null for a non-2xx response, so the error body text is parsed
            // instead and the server's status still reaches the caller.
            val str = NetworkManager.jsonParser
                .fromJson<BaseResp2<GetPresetTagResp>>(
                    res.body() ?: res.errorBody()?.string(),
                    PresetDetailTypeToken().type
                )
            if (!str.isSuccess) {
                NetworkManager.errorReporter.report(
                    "/v1/api/multimodal/preset/tags", str.status?.errorMessage ?: ""
                )
            }
            str
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/v1/api/multimodal/preset/tags", null)
            BaseResp2<GetPresetTagResp>(StatusInfo(-9528), null).apply { setError(e) }
        }
    }.also { if (!it.isSuccess) Logger.logFailure("UgcRepo") { "fetchPresetTagList failed: $it" } }
}
