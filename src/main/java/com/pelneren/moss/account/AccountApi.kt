/*
 * Wraps the account endpoints behind one singleton: user info, several login flows, SMS code
 * sending, logout, account cancellation and token renewal. Most methods check connectivity, launch
 * a coroutine on the main dispatcher, switch to the `client` dispatcher for the HTTP call through
 * `depend`'s JSON client, and parse the raw body into a BaseResp2 with Gson. The callback then
 * runs back on the main dispatcher. loginWithToken and renewToken instead return their result
 * directly on the calling thread. setDepend must run before any request, since every path reads
 * `depend` and the dispatcher is fixed at first use.
 */
package com.pelneren.moss.account

import app.account.net.AccountDependency
import analytics.Event
import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.util.ResourceUtils.getString
import com.pelneren.moss.common.util.ResourceUtils.isNetworkAvailable
import com.pelneren.moss.common.util.ResourceUtils.showToast
import kotlinx.coroutines.Dispatchers.Main as mainDispatcher
import errorcode.ErrorCode
import kotlin.Function3
import json.getGson
import app.common3.jsonObjectOf
import app.common3.toJsonArray
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.account.AccountManager
import model.Crypto
import model.TokenBean
import model.UserInfoResp
import app.network.response.BaseResp2
import app.network.response.StatusInfo

object AccountApi {

    /**
     * Key handed to Crypto.encrypt when sealing LoginInfo for the two SMS endpoints.
     */
    private const val KEY_LOGIN_INFO = "YOUR_LOGIN_INFO_KEY"

    /**
     * Fetches the current user's profile. The callback receives null when offline (after a toast),
     * when `depend` or its client is missing, on any exception, or when the response is not a
     * success with data.
     */
    fun getUserInfo(callback: (userInfo: UserInfoResp?) -> Unit) {
        if (!isNetworkAvailable()) {
            showToast(R.string.network_error_retry)
            callback(null)
            return
        }
        scope().launch {
            val result = withContext(client) {
                try {
                    depend?.jsonHttpClient?.let { http ->
                        val userIdKey = "userID"
                        // The user id comes from AccountManager's current user data, and is an
                        // empty string when no user is loaded.
                        val userId = AccountManager.getUserData().value?.userId.orEmpty()
                        val inner = http.getRaw("/v2/api/user/info", mapOf(userIdKey to userId), emptyMap())
                        // The anonymous TypeToken subclass keeps the generic
                        // BaseResp2<UserInfoResp> type, which Gson needs to build the payload as
                        // UserInfoResp.
                        http.gson.fromJson<BaseResp2<UserInfoResp>>(inner, object : TypeToken<BaseResp2<UserInfoResp>>() {}.type)
                    }
                } catch (e: Exception) {
                    // Network, parsing and any other exceptions all become null, which then leads
                    // to callback(null).
                    null
                }
            }

            withContext(mainDispatcher) {
                // The callback gets the payload only when the response reports success and carries one; otherwise null.
                if (result?.isSuccessWithData == true) {
                    callback(result?.payload)
                } else {
                    callback(null)
                }
            }
        }
    }

    /**
     * logoff user
     *
     * @param callback receives whether it succeeded and the status code
     */
    fun logoff(callback: (success: Boolean, errMsg: Int) -> Unit) {
        // Offline, the callback gets false and ErrorCode.NETWORK_UNAVAILABLE's code without any
        // request.
        if (!isNetworkAvailable()) {
            showToast(R.string.network_error_retry)
            callback(false, ErrorCode.NETWORK_UNAVAILABLE.code)
            return
        }
        scope().launch {
            val statusCode = withContext(client) {
                try {
                    depend?.jsonHttpClient?.let { http ->
                        val inner = http.deleteJsonRaw("/v1/api/user/account/cancel", emptyMap(), emptyMap())
                        val resp = http.gson.fromJson<BaseResp2<String>>(inner, object : TypeToken<BaseResp2<String>>() {}.type)
                        // A missing status, a missing client and (below) any exception all map to
                        // the same fallback code 9527.
                        resp?.status?.statusCode ?: 9527
                    } ?: 9527
                } catch (e: Exception) {
                    9527
                }
            }

            // The second argument carries the numeric status code. For example, server code 0
            // gives (true, 0), while a parse failure gives (false, 9527).
            callback(statusCode == 0, statusCode)
        }
    }

    /**
     * 登出接口
     *
     * @param callback
     */
    fun logout(callback: (Boolean) -> Unit) {
        if (!isNetworkAvailable()) {
            showToast(R.string.network_error_retry)
            callback(false)
            return
        }

        scope().launch {
            val isSuccess = withContext(client) {
                try {
                    depend?.jsonHttpClient?.let { http ->
                        val inner = http.postJsonRaw("/v1/api/user/logout", emptyMap(), JsonObject(), emptyMap())
                        val resp = http.gson.fromJson<BaseResp2<String>>(inner, object : TypeToken<BaseResp2<String>>() {}.type)
                        // Success means a status code of exactly 0. A null response or status
                        // compares unequal and gives false.
                        resp?.status?.statusCode == 0
                    } ?: false
                } catch (e: Exception) {
                    false
                }
            }
            callback(isSuccess)
        }
    }

    /**
     * Replaces the dependency used by every request. A dispatcher already resolved by `client`
     * stays as it was.
     */
    fun setDepend(depend: AccountDependency) {
        this.depend = depend
    }

    /**
     * Runs the login request on the calling thread with no connectivity check. Returns the parsed
     * response, or null when `depend` or its client is missing or any exception is thrown.
     */
    fun loginWithToken(loginType: Int, authToken: String): BaseResp2<UserBean>? {
        try {
            return depend?.jsonHttpClient?.let { http ->
                val payload = jsonObjectOf(
                    "loginType" to loginType,
                    "authToken" to authToken,
                )
                // Gender is sent only when it is not -1.
                if (depend?.gender != -1) payload.addProperty("gender", depend?.gender)
                // Interests are sent as a JSON array only when the list is non-null and non-empty.
                depend?.interests?.takeIf { it.isNotEmpty() }?.let {
                    payload.add("interests", it.toJsonArray())
                }
                val inner = http.postJsonRaw("/v1/api/user/login", emptyMap(), payload, emptyMap())
                http.gson.fromJson<BaseResp2<UserBean>>(inner, object : TypeToken<BaseResp2<UserBean>>() {}.type)
            }
        } catch (e: Exception) {
            return null
        }
    }

    fun loginAnonymous(
        callback: (response: BaseResp2<UserBean>?) -> Unit
    ) {
        // Offline, no toast is shown. The callback instead gets a built response with status -2
        // and the retry message, so callers can handle it like a server failure.
        if (!isNetworkAvailable()) {
            callback(
                BaseResp2(StatusInfo(-2, message = getString(R.string.network_error_retry)))
            )
            return
        }

        scope().launch {
            val response = withContext(client) {
                try {
                    depend?.jsonHttpClient?.let { http ->
                        val payload = jsonObjectOf("loginType" to "3")
                        if (depend?.gender != -1) payload.addProperty("gender", depend?.gender)
                        depend?.interests?.takeIf { it.isNotEmpty() }?.let {
                            payload.add("interests", it.toJsonArray())
                        }
                        val inner = http.postJsonRaw("/v1/api/user/login/phone", emptyMap(), payload, emptyMap())
                        http.gson.fromJson<BaseResp2<UserBean>>(inner, object : TypeToken<BaseResp2<UserBean>>() {}.type)
                    }
                } catch (e: Exception) {
                    null
                }
            }
            callback(response)
        }
    }

    /**
     * Sends the one-click token with loginType "1" to the same endpoint as loginAnonymous, with
     * the same gender and interests rules.
     */
    fun loginByOneKey(token: String, callback: (reponse: BaseResp2<UserBean>?) -> Unit) {
        if (!isNetworkAvailable()) {
            callback(
                BaseResp2(StatusInfo(-2, message = getString(R.string.network_error_retry)))
            )
            return
        }

        scope().launch {
            val response = withContext(client) {
                try {
                    depend?.jsonHttpClient?.let { http ->
                        val payload = jsonObjectOf(
                            "oneClickToken" to token,
                            "loginType" to "1"
                        )
                        if (depend?.gender != -1) payload.addProperty("gender", depend?.gender)
                        depend?.interests?.takeIf { it.isNotEmpty() }?.let {
                            payload.add("interests", it.toJsonArray())
                        }
                        val inner = http.postJsonRaw("/v1/api/user/login/phone", emptyMap(), payload, emptyMap())
                        http.gson.fromJson<BaseResp2<UserBean>>(inner, object : TypeToken<BaseResp2<UserBean>>() {}.type)
                    }
                } catch (e: Exception) {
                    null
                }
            }
            callback(response)
        }
    }

    fun loginBySmsCode(
        phone: String? = null,
        inviteCode: String? = null,
        code: String,
        regionCode: String = "+86",
        callback: (response: BaseResp2<UserBean>?) -> Unit
    ) {
        if (!isNetworkAvailable()) {
            showToast(R.string.network_error_retry)
            callback(null)
            return
        }

        scope().launch {
            val response = withContext(client) {
                // Stays null when `depend` or its client is missing or an exception is thrown, and
                // the callback then gets null.
                var data: BaseResp2<UserBean>? = null
                val endpoint = "/v2/api/user/login/phone"
                try {
                    depend?.jsonHttpClient?.let { http ->
                        val payload = JsonObject()
                        // The encrypted phone/code pair, gender and interests are added only with
                        // a phone. Without one, the body holds at most the invite code.
                        if (!phone.isNullOrEmpty()) {
                            val content = getGson().toJson(LoginInfo(phone, code))
                            // LoginInfo is serialized to JSON, encrypted under KEY_LOGIN_INFO, and
                            // the result is sent as a string property.
                            payload.addProperty("loginInfo", Crypto.encrypt(KEY_LOGIN_INFO, content).toString())
                            if (depend?.gender != -1) payload.addProperty("gender", depend?.gender)
                            depend?.interests?.takeIf { it.isNotEmpty() }?.let {
                                payload.add("interests", it.toJsonArray())
                            }
                        }
                        if (!inviteCode.isNullOrEmpty()) payload.addProperty("inviteCode", inviteCode)
                        val inner = http.postJsonRaw(endpoint, emptyMap(), payload, emptyMap())
                        data = http.gson.fromJson<BaseResp2<UserBean>>(inner, object : TypeToken<BaseResp2<UserBean>>() {}.type)
                    }
                } catch (e: Exception) {
                    // Unlike the other methods, a failure here is logged with its stack trace
                    // through `depend` under the tag "AccountMgr" before null is returned.
                    depend?.log(Log.ERROR, "AccountMgr", Log.getStackTraceString(e))
                }
                data
            }
            callback(response)
        }
    }

    fun smsSend(
        phone: String? = null,
        unionId: String? = null,
        inviteCode: String? = null,
        regionCode: String = "+86",
        callback: Function3<Boolean, String?, Int, Unit>
    ) {
        // No connectivity check is made here. An offline failure surfaces as an exception, and so
        // as a failed callback.
        scope().launch {
            val response = withContext(client) {
                try {
                    depend?.jsonHttpClient?.let { http ->
                        val payload = JsonObject()
                        if (!phone.isNullOrEmpty()) {
                            // Only the phone is set, so LoginInfo's code stays null.
                            val content = getGson().toJson(LoginInfo(phone))
                            payload.addProperty("loginInfo", Crypto.encrypt(KEY_LOGIN_INFO, content).toString())
                        }
                        if (!inviteCode.isNullOrEmpty()) payload.addProperty("inviteCode", inviteCode)
                        if (!unionId.isNullOrEmpty()) payload.addProperty("unionID", unionId)
                        val inner = http.postJsonRaw("/v2/api/user/login/sms/send", emptyMap(), payload, emptyMap())
                        http.gson.fromJson<BaseResp2<String>>(inner, object : TypeToken<BaseResp2<String>>() {}.type)
                    }
                } catch (e: Exception) {
                    null
                }
            }

            // The status code is read once so both branches agree on it.
            val statusCode = response?.status?.statusCode
            if (statusCode == 0) {
                callback(true, null, 0)
            } else {
                // A missing response gives (false, null, -1). A server code of 1001 with a message
                // gives (false, message, 1001).
                callback(false, response?.status?.errorMessage, statusCode ?: -1)
            }
        }
    }

    /**
     * 刷新token
     *
     * @param token
     * @return 新的token
     */
    fun renewToken(token: String): TokenBean? {
        // Shows a toast and returns null when offline, without sending anything.
        if (!isNetworkAvailable()) {
            showToast(R.string.network_error_retry)
            return null
        }
        return try {
            val response = depend?.jsonHttpClient?.let { http ->
                val headers = mapOf("token" to token)
                val inner = http.postJsonRaw("/v1/api/user/renewal", emptyMap(), JsonObject(), headers)
                http.gson.fromJson<BaseResp2<TokenBean>>(inner, object : TypeToken<BaseResp2<TokenBean>>() {}.type)
            }
            // A null response, null payload or empty token each fire the "rd_login_expired" event
            // with the whole response serialized as JSON.
            if (response?.payload?.token.isNullOrEmpty()) {
                Event("rd_login_expired").putString("message", getGson().toJson(response)).trackWithoutContext()
            }
            // The payload is returned even when its token is empty. Exceptions return null without
            // firing the event.
            response?.payload
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Resolved on the first withContext(client). It uses `depend`'s scope if setDepend has run by
     * then, otherwise Dispatchers.Default, and keeps that choice.
     */
    private val client by lazy {
        createDefaultClient()
    }

    private fun createDefaultClient(): CoroutineDispatcher {
        return depend?.scope ?: Dispatchers.Default
    }

    /**
     * A new scope is built for each call and not kept. With Main.immediate, the launched block
     * starts at once when the caller is already on the main thread.
     */
    private fun scope(): CoroutineScope {
        return CoroutineScope(mainDispatcher.immediate)
    }

    /**
     * Null until setDepend. Every request reads it with ?. and falls back to that method's failure
     * value.
     */
    private var depend: AccountDependency? = null

    /**
     * Body of the encrypted "loginInfo" field. The SerializedName annotations fix the JSON keys as
     * "phone" and "code".
     */
    data class LoginInfo(
        @SerializedName("phone")
        val phone: String? = null,
        @SerializedName("code")
        val code: String? = null,
    )
}
