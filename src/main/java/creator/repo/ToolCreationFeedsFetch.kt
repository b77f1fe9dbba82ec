/*
 * Loads the creation feeds for one tool with a blocking GET that sends toolID and limit as query
 * strings. It parses the body or error body into BaseResp2, reports non-success statuses and
 * converts exceptions into a failed response.
 */
package creator.repo

import app.feed3.GetMyBatchFeedsResp
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkManager

/**
 * 工具创作 feeds 列表（按 toolID）。
 *
 * Exception 落到 catch 后构造失败的 BaseResp2 返回，由调用方统一判断；这里不打失败日志。
 */
internal suspend fun fetchToolCreationFeeds(
    toolId: String,
    limit: Int,
): BaseResp2<GetMyBatchFeedsResp> {
    return withContext(Dispatchers.IO) {
        try {
            // Every parameter is turned into a string before sending, so a limit of 20 goes out as
            // "20", and toolId passes through unchanged.
            val res = NetworkManager.apiService.get(
                url = "/v1/api/multimodal/tool/creation",
                params = mapOf(
                    "toolID" to toolId,
                    "limit" to limit,
                ).mapValues { it.value.toString() },
                headers = emptyMap(),
                requestExt = null
            ).execute()
            val str = NetworkManager.jsonParser
                .fromJson<BaseResp2<GetMyBatchFeedsResp>>(
                    res.body() ?: res.errorBody()?.string(),
                    ToolCreationFeedsTypeToken().type
                )
            // Only a parsed non-success status is reported here. Exceptions skip this step and go
            // to logError in the catch block instead.
            if (!str.isSuccess) {
                NetworkManager.errorReporter.report(
                    "/v1/api/multimodal/tool/creation", str.status?.errorMessage ?: ""
                )
            }
            str
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/v1/api/multimodal/tool/creation", null)
            BaseResp2<GetMyBatchFeedsResp>(StatusInfo(-9528), null).apply { setError(e) }
        }
    }
}
