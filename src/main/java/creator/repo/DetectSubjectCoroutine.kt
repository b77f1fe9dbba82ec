/*
 * Posts a file id to the subject-detect path with its own request config, parses a BaseResp2 of
 * SubjectDetectV2Resp, and returns it. A failure status is reported together with that config, and
 * an exception is reported and turned into a failed response. Every failure is logged under
 * UgcRepo, and DetectFaceCoroutine builds its result from this one.
 */
package creator.repo

import app.common3.jsonObjectOf
import network.request.RequestConfig
import app.log2.Logger
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import com.google.gson.reflect.TypeToken
import network.NetworkManager
import app.media.model.SubjectDetectV2Resp

class DetectSubjectCoroutine(private val fileId: String) {
    operator fun invoke(): BaseResp2<SubjectDetectV2Resp>? {
        // The id travels under the JSON key fileID, with that exact capitalisation.
        val payload = jsonObjectOf("fileID" to fileId)
        // Connect, read and write timeouts are 20_000 each, passed both to the request and to the
        // error report; the other two calls pass null.
        val rc = RequestConfig(20_000, 20_000, 20_000, true)
        // Unlike the other paths this one has no leading slash, so it is handed to the service
        // exactly as written.
        val _apiPath = "v2/api/multimodal/subject/detect"
        val resp: BaseResp2<SubjectDetectV2Resp>? = try {
            val call = NetworkManager.apiService.post(_apiPath, emptyMap<String, Any>().mapValues { it.value.toString() }, emptyMap<String, String>(), rc, payload)
            val parser = NetworkManager.jsonParser
            // execute runs synchronously on the caller's thread.
            val rawResponse = call.execute()
            // fall back to the error body when the call did not succeed
            val body = rawResponse.body() ?: rawResponse.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<SubjectDetectV2Resp>>() {}.type
            val parsed: BaseResp2<SubjectDetectV2Resp> = parser.fromJson(body, type)
            if (!parsed.isSuccess()) {
                NetworkManager.errorReporter.reportError(_apiPath, parsed.status?.errorMessage ?: "", rc)
            }
            parsed
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures from execute, from reading the error body or from parsing all end up here.
            NetworkManager.reportException(e, _apiPath, rc)
            BaseResp2<SubjectDetectV2Resp>(StatusInfo(-9528), null).apply { setException(e) }
        }
        if (resp == null || !resp.isSuccess()) Logger.logError("UgcRepo") { "detectSubject failed: $resp" }
        return resp
    }
}
