/*
 * Requests upload files by POSTing the request's JSON form on the IO dispatcher and parsing the
 * body or error body into BaseResp2. It reports non-success statuses and logs any result whose
 * isSuccess is false, whether that result was parsed or built from an exception.
 */
package creator.repo

import app.common3.toJsonObject
import app.log2.Logger
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import app.upload.GetUploadFilesReq
import app.upload.GetUploadFilesResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkManager

/**
 * 取上传凭证：请求体为 request 的 JSON；Exception 转成失败的 BaseResp2 返回，失败时记日志。
 */
internal suspend fun fetchUploadFiles(request: GetUploadFilesReq): BaseResp2<GetUploadFilesResp> {
    return withContext(Dispatchers.IO) {
        // This is serialized outside the try, so an exception from toJsonObject propagates to the
        // caller instead of becoming a failed BaseResp2.
        val opts = request.toJsonObject()
        try {
            val res = NetworkManager.apiService.post(
                url = "/v2/api/upload/files",
                params = emptyMap<String, Any>().mapValues { it.value.toString() },
                body = opts,
                headers = emptyMap(),
                requestExt = null
            ).execute()
            // Gson parses with UploadFilesTypeToken so that it keeps the full generic type
            // BaseResp2<GetUploadFilesResp>, which a plain class literal would erase.
            val str = NetworkManager.jsonParser
                .fromJson<BaseResp2<GetUploadFilesResp>>(
                    res.body() ?: res.errorBody()?.string(),
                    UploadFilesTypeToken().type
                )
            if (!str.isSuccess) {
                NetworkManager.errorReporter.report("/v2/api/upload/files", str.status?.errorMessage ?: "", null)
            }
            str
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/v2/api/upload/files", null)
            BaseResp2<GetUploadFilesResp>(StatusInfo(-9528), null).apply { setError(e) }
        }
    }.also { if (!it.isSuccess) Logger.logFailure("UgcRepo") { "fetchUploadFiles failed: $it" } }
}
