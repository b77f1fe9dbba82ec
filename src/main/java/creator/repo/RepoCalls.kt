/*
 * Holds three helpers for sending a request and reading its answer. executeWithLog turns any
 * exception into null, and parseCall lets exceptions through to its caller. postJsonAny posts a
 * JSON body, reports a failing status and turns an exception into a failed envelope. All three
 * fall back to the error body when the response has no body and hand it to the shared JSON parser.
 */
package creator.repo

import app.network.response.BaseResp2
import app.network.response.StatusInfo
import app.network2.JsonParser2
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import network.NetworkManager
import retrofit2.Call
import java.lang.reflect.Type

/**
 * The call forms the creator's requests use: run the call, parse the body (or the error body) into
 * [type]; a thrown exception is logged and gives null.
 */
internal fun <T> Call<String>.executeWithLog(type: Type): T? = try {
    val response = execute()
    NetworkManager.jsonParser.fromJson<T>(response.body() ?: response.errorBody()?.string(), type)
} catch (e: Exception) {
    // The logged path is the call's own encoded URL path.
    NetworkManager.logError(e, request().url.encodedPath, null)
    null
}

/** Runs the call and parses its body as the envelope of [T]. */
internal inline fun <reified T> JsonParser2.parseCall(call: Call<String>): BaseResp2<T> {
    val response = call.execute()
    // Because the function is inline and T is reified, the anonymous TypeToken captures the real
    // BaseResp2<T> at each call site.
    return fromJson(response.body() ?: response.errorBody()?.string(), object : TypeToken<BaseResp2<T>>() {}.type)
}

/** Posts [body] as JSON to [endpoint]; an exception gives the local failure status (-9528) with it attached. */
internal fun <T> NetworkManager.postJsonAny(
    endpoint: String,
    body: JsonObject,
    headers: Map<String, String>,
    params: Map<String, Any>,
    typeToken: TypeToken<BaseResp2<T>>,
): BaseResp2<T> = try {
    // Each query value goes through toString before sending.
    val call = apiService.postJson(endpoint, params.mapValues { it.value.toString() }, body, headers, null)
    val response = call.execute()
    val parsed: BaseResp2<T> = jsonParser.fromJson(response.body() ?: response.errorBody()?.string(), typeToken.type)
    if (!parsed.isSuccess) errorReporter.report(endpoint, parsed.status?.errorMessage ?: "", null)
    parsed
} catch (e: Exception) {
    logError(e, endpoint, null)
    BaseResp2<T>(StatusInfo(LOCAL_ERROR_CODE), null).apply { setError(e) }
}
