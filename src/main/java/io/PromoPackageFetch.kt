/*
 * Issues a blocking GET through the shared NetworkManager service and reads the reply as text. The
 * shared JSON parser turns that text into a typed response envelope. A server-side failure and a
 * caught exception both come back as an envelope, so callers check its status instead of catching.
 */
package io

import com.google.gson.reflect.TypeToken
import network.NetworkManager
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import app.wallet.PromoPackageResp

/**
 * Loads the promo package products. A failed response is reported; an exception is logged and
 * turned into an error response with code -9528.
 */
class PromoPackageFetch {
    suspend fun fetch(): BaseResp2<PromoPackageResp> {
        val url = "/v2/api/charge/combo/promo_package"
        return try {
            val service = NetworkManager.apiService
            val response = service.get(url, emptyMap(), emptyMap(), null).execute()
            // Using the error body lets a non-2xx reply that still carries a JSON status be parsed
            // like a normal one.
            val responseString = response.body() ?: response.errorBody()?.string()
            val jsonParser = NetworkManager.jsonParser
            val result = jsonParser.fromJson<BaseResp2<PromoPackageResp>>(
                responseString,
                object : TypeToken<BaseResp2<PromoPackageResp>>() {}.type
            )
            if (!result.isSuccess()) {
                NetworkManager.errorReporter.report(url, result.status?.errorMessage.orEmpty())
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, url, null)
            return BaseResp2<PromoPackageResp>(StatusInfo(code = -9528), null).apply { setError(e) }
        }
    }
}
