/*
 * Runs blocking HTTP calls for user features (ban appeal, IP location lookup, video count, profile
 * update and avatar upload) and keeps three settings in a multi-process MMKV store. Each request
 * method sends an empty header and query map through NetworkManager.apiService and executes the
 * call synchronously. It parses the success body, or else the error body text, into a BaseResp2
 * with NetworkManager.jsonParser, and reports any non-success status. Exceptions are caught and
 * turned into a BaseResp2 with status -9528 that carries the error, so callers check isSuccess
 * instead of catching. fetchIpLocation runs getIpLocation on the IO dispatcher and copies its
 * payload into the stored settings.
 */
package user.repository

import android.net.Uri
import app.common3.jsonObjectOf
import app.executor.AppDispatchers
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import appenv.AppContext
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.pelneren.moss.business.user.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import sydetor.PrimitiveDelegate
import model.AvatarUploadResultBean
import model.IpLocationBean
import model.VideoCountResp
import network.NetworkManager
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.source
import java.io.IOException

object UserRepository {
    const val REPOSITORY_NAME = "UserRepository"

    /**
     * Resolved once when the object is first touched; it becomes the message of the offline
     * responses returned early by updateUserInfo and uploadAvatar.
     */
    private val network_error_retry_message = ResourceUtils.getStringRes(R.string.network_error_retry)

    /**
     * The store is opened in multi-process mode, so the three delegated properties below are read
     * and written through the same MMKV file from every process.
     */
    val store = MMKV.mmkvWithID(REPOSITORY_NAME, MMKV.MULTI_PROCESS_MODE)

    /**
     * Only fetchIpLocation sets this to true, and only after a successful response, even when the
     * payload carried no usable fields.
     */
    var hasAutoFetchedRegionCode: Boolean by PrimitiveDelegate(Boolean::class, store, "HAS_AUTO_FETCHED_REGION_CODE", false)

    /**
     * Reads "+86" until fetchIpLocation stores a phonecode from the server.
     */
    var regionCode: String by PrimitiveDelegate(String::class, store, "REGION_CODE_KEY", "+86")

    /**
     * Defaults to true until a successful location response supplies a non-null isEU.
     */
    var isEuUser: Boolean by PrimitiveDelegate(Boolean::class, store, "IS_EU_USER", true)

    /**
     * Blocks the calling thread on call.execute because it is not wrapped in withContext, so the
     * caller picks the thread. A success toast is shown only when the parsed status reports
     * success.
     */
    fun submitBanAppeal(phoneNumber: String): BaseResp2<String>? {
        val json = jsonObjectOf("phone" to phoneNumber)
        // Typed as Any values and stringified with mapValues below, so the service always receives
        // string headers.
        val headers = emptyMap<String, Any>()
        val queries = emptyMap<String, String>()
        var result: BaseResp2<String>? = null
        try {
            val call = NetworkManager.apiService.postJson(
                "/public/app/ban_user_appeal",
                headers.mapValues { it.value.toString() },
                json,
                queries,
                null
            )
            val parser = NetworkManager.jsonParser
            val response = call.execute()
            // A non-2xx response leaves body() null, so the error body text is parsed instead and
            // the server's status envelope still reaches the isSuccess check.
            val body = response.body() ?: response.errorBody()?.string()
            // The anonymous TypeToken subclass keeps the generic argument, so the parser builds
            // BaseResp2<String> rather than a raw type.
            val type = object : TypeToken<BaseResp2<String>>() {}.type
            result = parser.fromJson(body, type) as BaseResp2<String>
            if (!result.isSuccess()) {
                // 上报错误
                NetworkManager.errorReporter.report("/public/app/ban_user_appeal", result.status?.errorMessage ?: "", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 上报错误
            NetworkManager.onRequestException(e, "/public/app/ban_user_appeal", null)
            // Any failure from building, executing, parsing or casting lands here. It replaces
            // result with a synthetic response that has a null payload, and setError attaches the
            // exception for callers.
            result = BaseResp2(StatusInfo(-9528), null)
            result.setError(e)
        }

        if (result != null && result.isSuccess()) {
            ResourceUtils.showToastWithTopActivity("申诉成功")
        }

        return result
    }

    /**
     * A null or failed response returns before the flag is set, so hasAutoFetchedRegionCode stays
     * false. Only non-null payload fields overwrite stored values: isEU=false with phonecode=null
     * sets isEuUser to false and leaves regionCode at "+86".
     */
    suspend fun fetchIpLocation() {
        val response = getIpLocation()
        if (response == null || !response.isSuccess()) return
        response.payload?.let { data ->
            data.isEU?.let { eu -> isEuUser = eu }
            data.phonecode?.let { code -> regionCode = code }
        }
        hasAutoFetchedRegionCode = true
    }

    /**
     * withContext moves the blocking execute onto the IO dispatcher, and the block's last
     * expression, httpResp, is the returned value.
     */
    suspend fun getIpLocation(): BaseResp2<IpLocationBean>? = withContext(AppDispatchers.io()) {
        val method = "/v1/api/location/get_ip_location"
        val headers = emptyMap<String, Any>()
        val queries = emptyMap<String, String>()
        var httpResp: BaseResp2<IpLocationBean>? = null
        try {
            val call = NetworkManager.apiService.get(
                method,
                headers.mapValues { it.value.toString() },
                queries,
                null
            )
            val parser = NetworkManager.jsonParser
            val response = call.execute()
            val body = response.body() ?: response.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<IpLocationBean>>() {}.type
            httpResp = parser.fromJson(body, type) as BaseResp2<IpLocationBean>
            if (!httpResp.isSuccess()) {
                NetworkManager.errorReporter.report(method, httpResp.status?.errorMessage ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.onRequestException(e, method, null)
            httpResp = BaseResp2(StatusInfo(-9528), null)
            httpResp.setError(e)
        }
        httpResp
    }

    fun getVideoCount(): BaseResp2<VideoCountResp>? {
        // The request body is the fixed object {"scene":"post"}.
        val json = jsonObjectOf("scene" to "post")
        val headers = emptyMap<String, Any>()
        val queries = emptyMap<String, String>()
        var result: BaseResp2<VideoCountResp>? = null
        try {
            val call = NetworkManager.apiService.postJson(
                "/v2/api/multimodal/video/count",
                headers.mapValues { it.value.toString() },
                json,
                queries,
                null
            )
            val parser = NetworkManager.jsonParser
            val response = call.execute()
            val body = response.body() ?: response.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<VideoCountResp>>() {}.type
            result = parser.fromJson(body, type) as BaseResp2<VideoCountResp>
            if (!result.isSuccess()) {
                NetworkManager.errorReporter.report("/v2/api/multimodal/video/count", result.status?.errorMessage ?: "", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.onRequestException(e, "/v2/api/multimodal/video/count", null)
            result = BaseResp2(StatusInfo(-9528), null)
            result.setError(e)
        }

        return result
    }


    /**
     * When the network is unavailable, this returns status -1 with the retry message and sends no
     * request. Otherwise only an avatar above zero and a non-empty name are added, so
     * updateUserInfo(name = "Al") posts {"name":"Al"}. With both defaults, an empty object is
     * still posted.
     */
    fun updateUserInfo(avatar: Long = 0L, name: String = ""): BaseResp2<Any>? {
        if (!ResourceUtils.isNetworkAvailable()) {
            return BaseResp2(StatusInfo(-1, network_error_retry_message))
        }
        val json = JsonObject()
        if (avatar > 0) {
            // The avatar id is sent as a JSON string, not a number.
            json.addProperty("avatar", avatar.toString())
        }
        if (name?.isNotEmpty() == true) {
            json.addProperty("name", name)
        }
        val headers = emptyMap<String, Any>()
        val queries = emptyMap<String, String>()
        var result: BaseResp2<Any>? = null
        val API = "/v1/api/user/info/update"
        try {
            val call = NetworkManager.apiService.postJson(
                API,
                headers.mapValues { it.value.toString() },
                json,
                queries,
                null
            )
            val parser = NetworkManager.jsonParser
            val response = call.execute()
            val body = response.body() ?: response.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<Any>>() {}.type
            result = parser.fromJson(body, type) as BaseResp2<Any>
            if (!result.isSuccess()) {
                NetworkManager.errorReporter.report(API, result.status?.errorMessage ?: "", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.onRequestException(e, API, null)
            result = BaseResp2(StatusInfo(-9528), null)
            result.setError(e)
        }
        return result
    }

    /**
     * Applies the same offline short-circuit as updateUserInfo. It then posts a multipart form
     * with the filePrefix and appId text fields plus one file part.
     */
    fun uploadAvatar(file: Uri): BaseResp2<AvatarUploadResultBean>? {
        if (!ResourceUtils.isNetworkAvailable()) {
            return BaseResp2(StatusInfo(-1, network_error_retry_message))
        }

        val headers = emptyMap<String, Any>()
        val fields = mapOf(
            "filePrefix" to "user_avatar".toRequestBody(),
            "appId" to "3001".toRequestBody()
        )
        // The part is always named "file" with a .jpeg filename, whatever the URI actually points
        // to. The array is spread into the upload vararg with *parts.
        val parts = arrayOf(MultipartBody.Part.createFormData(
                    name = "file",
                    filename = "user_avatar.jpeg",
                    body = AvatarRequestBody(file)
        ))
        val queries = emptyMap<String, String>()
        var result: BaseResp2<AvatarUploadResultBean>? = null
        val API = "/v1/api/files/upload"
        try {
            val call = NetworkManager.apiService.upload(
                API,
                headers.mapValues { it.value.toString() },
                queries,
                fields,
                null,
                *parts
            )
            val parser = NetworkManager.jsonParser
            val response = call.execute()
            val body = response.body() ?: response.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<AvatarUploadResultBean>>() {}.type
            result = parser.fromJson(body, type) as BaseResp2<AvatarUploadResultBean>
            if (!result.isSuccess()) {
                NetworkManager.errorReporter.report(API, result.status?.errorMessage ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.onRequestException(e, API, null)
            result = BaseResp2(StatusInfo(-9528), null)
            result.setError(e)
        }

        return  result
    }

    /**
     * Streams the URI's bytes straight into the request sink when OkHttp writes the body, instead
     * of reading the image into memory first.
     */
    private class AvatarRequestBody(
        private val uri: Uri
    ) : RequestBody() {
        override fun contentType(): MediaType? {
            return "image/jpeg".toMediaType()
        }

        override fun contentLength(): Long {
            // OkHttp treats -1 as an unknown length, so the body is sent without a precomputed
            // size.
            return -1
        }

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            // The stream is opened on every writeTo call, so a rewritten body reads the URI again
            // from the start. use closes the source once writeAll has copied it.
            val input = AppContext.current().context.contentResolver.openInputStream(uri)
            input!!.source().use { source ->
                sink.writeAll(source)
            }
        }
    }
}
