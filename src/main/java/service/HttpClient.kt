/*
 * Declares the Retrofit service that requests go through. Each method takes its URL through @Url,
 * along with query parameters, headers and an optional RequestConfig. Retrofit attaches that
 * RequestConfig to the OkHttp request as a tag keyed by its type. Responses arrive as String
 * calls, except download, which returns the raw body for streaming.
 */
package service

import network.request.RequestConfig
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PUT
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * The app's API as NetworkManager calls it: the path is given per call, the body comes back as
 * text, and the RequestConfig rides along as the request's tag.
 */
interface HttpClient {
    /**
     * The query map entries are appended to the URL as parameters.
     */
    @GET
    fun get(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
        @Tag requestExt: RequestConfig?
    ): Call<String>

    /** The body is sent as JSON; without one it is the empty object. */
    @POST
    fun post(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
        @Tag requestExt: RequestConfig?,
        @Body body: Any = JsonObject()
    ): Call<String>

    /**
     * Fields go into an application/x-www-form-urlencoded body, while params stay on the URL.
     */
    @FormUrlEncoded
    @POST
    fun postForm(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @FieldMap fields: Map<String, String>?,
        @HeaderMap headers: Map<String, String>,
        @Tag requestExt: RequestConfig?
    ): Call<String>

    @POST
    fun postMap(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Body body: Map<String, @JvmSuppressWildcards Any>?,
        @HeaderMap headers: Map<String, String>,
        @Tag requestExt: RequestConfig?
    ): Call<String>

    /**
     * Works like postMap but uses PUT and allows null values in the map.
     */
    @PUT
    fun put(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Body body: Map<String, @JvmSuppressWildcards Any?>?,
        @HeaderMap headers: Map<String, String>,
        @Tag requestExt: RequestConfig?
    ): Call<String>

    /**
     * Sends a Gson JsonObject as the body.
     */
    @POST
    fun postJson(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Body data: JsonObject,
        @HeaderMap headers: Map<String, String>,
        @Tag requestExt: RequestConfig?
    ): Call<String>

    /**
     * Unlike the other methods, this one carries no RequestConfig tag, and its url, params and
     * headers are declared nullable.
     */
    @POST
    fun postJsonElement(
        @Url url: String?,
        @QueryMap params: Map<String, String>?,
        @Body data: JsonElement,
        @HeaderMap headers: Map<String, String>?
    ): Call<String>

    @Multipart
    @POST
    fun upload(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>,
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Tag requestExt: RequestConfig?,
        @Part vararg files: MultipartBody.Part
    ): Call<String>

    @DELETE
    fun delete(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
        @Tag requestExt: RequestConfig?
    ): Call<String>

    @Streaming
    @GET
    fun download(@Url url: String, @Tag requestExt: RequestConfig?): Call<ResponseBody>
}
