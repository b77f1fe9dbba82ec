package creator.repo

import network.request.RequestConfig
import app.common3.jsonObjectOf
import app.log2.Logger
import app.media.model.CreatePresetResp
import app.media.model.FaceDetectRep
import app.media.model.SubjectDetectV2Resp
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkManager

/** Requests for user presets and subject detection. */
object UgcRepo {

    /** 创建预设 */
    suspend fun createUserPreset(title: String, prompt: String): BaseResp2<CreatePresetResp>? = withContext(Dispatchers.IO) {
        val payload = jsonObjectOf("title" to title, "prompt" to prompt)
        val _apiPath = "/v1/api/multimodal/preset/create"
        val resp: BaseResp2<CreatePresetResp>? = try {
            // Query parameters and headers are always empty here; the payload carries the title
            // and prompt.
            val call = NetworkManager.getApiService().post(_apiPath, emptyMap<String, Any>().mapValues { it.value.toString() }, payload, emptyMap<String, String>(), null)
            val parser = NetworkManager.getJsonParser()
            val rawResponse = call.execute()
            // fall back to the error body when the call did not succeed
            val body = rawResponse.body() ?: rawResponse.errorBody()?.string()
            // The anonymous TypeToken subclass keeps the generic argument, so the parser builds
            // CreatePresetResp inside BaseResp2 and not an untyped map.
            val type = object : TypeToken<BaseResp2<CreatePresetResp>>() {}.type
            val parsed: BaseResp2<CreatePresetResp> = parser.fromJson(body, type)
            if (!parsed.isSuccess()) {
                // A response that parsed but reports failure goes to the error reporter, with an
                // empty message when the status has none; thrown exceptions go through
                // reportException instead.
                NetworkManager.getErrorReporter().reportError(_apiPath, parsed.status?.errorMessage ?: "", null)
            }
            parsed
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.reportException(e, _apiPath, null)
            // Any thrown exception, including a parse failure of the body, is turned into a status
            // of -9528 carrying the exception, so callers get a failed response instead of a
            // throw.
            BaseResp2<CreatePresetResp>(StatusInfo(-9528), null).apply { setException(e) }
        }
        // The log text names fetchPresetList although this logs a failed preset creation.
        if (resp == null || !resp.isSuccess()) Logger.logError("UgcRepo") { "fetchPresetList failed: $resp" }
        resp
    }

    /** 删除预设 */
    suspend fun deleteUserPreset(id: String): BaseResp2<Any>? = withContext(Dispatchers.IO) {
        val payload = jsonObjectOf("id" to id)
        val _apiPath = "/v1/api/multimodal/preset/delete"
        val resp: BaseResp2<Any>? = try {
            val call = NetworkManager.getApiService().post(_apiPath, emptyMap<String, Any>().mapValues { it.value.toString() }, payload, emptyMap<String, String>(), null)
            val parser = NetworkManager.getJsonParser()
            val rawResponse = call.execute()
            // fall back to the error body when the call did not succeed
            val body = rawResponse.body() ?: rawResponse.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<Any>>() {}.type
            val parsed: BaseResp2<Any> = parser.fromJson(body, type)
            if (!parsed.isSuccess()) {
                NetworkManager.getErrorReporter().reportError(_apiPath, parsed.status?.errorMessage ?: "", null)
            }
            parsed
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.reportException(e, _apiPath, null)
            BaseResp2<Any>(StatusInfo(-9528), null).apply { setException(e) }
        }
        if (resp == null || !resp.isSuccess()) Logger.logError("UgcRepo") { "deleteUserPreset failed: $resp" }
        resp
    }

    /** 人脸检测 */
    suspend fun detectFace(fileId: String): BaseResp2<FaceDetectRep> = withContext(Dispatchers.IO) {
        // A null or failed detection keeps its status with a null payload; on success only the
        // first detected subject's CDN URL is kept, and an empty list gives a null URL.
        detectSubject(fileId).let { it ->
            if (it?.isSuccess() == true) { BaseResp2(it.status, FaceDetectRep(it.payload?.subjectDetectList?.firstOrNull()?.fetchCdnUrl())) }
            else BaseResp2<FaceDetectRep>(it?.status, null)
        }
    }

    suspend fun detectSubject(fileId: String): BaseResp2<SubjectDetectV2Resp>? = withContext(Dispatchers.IO) {
        val payload = jsonObjectOf("fileID" to fileId)
        // Connect, read and write timeouts are 20_000 each, passed both to the request and to the
        // error report; the other two calls pass null.
        val rc = RequestConfig(20_000, 20_000, 20_000, true)
        // Unlike the other paths this one has no leading slash, so it is handed to the service
        // exactly as written.
        val _apiPath = "v2/api/multimodal/subject/detect"
        val resp: BaseResp2<SubjectDetectV2Resp>? = try {
            val call = NetworkManager.getApiService().post(_apiPath, emptyMap<String, Any>().mapValues { it.value.toString() }, payload, emptyMap<String, String>(), rc)
            val parser = NetworkManager.getJsonParser()
            val rawResponse = call.execute()
            // fall back to the error body when the call did not succeed
            val body = rawResponse.body() ?: rawResponse.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<SubjectDetectV2Resp>>() {}.type
            val parsed: BaseResp2<SubjectDetectV2Resp> = parser.fromJson(body, type)
            if (!parsed.isSuccess()) {
                NetworkManager.getErrorReporter().reportError(_apiPath, parsed.status?.errorMessage ?: "", rc)
            }
            parsed
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.reportException(e, _apiPath, rc)
            BaseResp2<SubjectDetectV2Resp>(StatusInfo(-9528), null).apply { setException(e) }
        }
        if (resp == null || !resp.isSuccess()) Logger.logError("UgcRepo") { "detectSubject failed: $resp" }
        resp
    }
}
