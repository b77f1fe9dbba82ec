/*
 * Supplies the Alibaba Cloud OSS SDK with temporary upload credentials fetched from
 * mAuthServerUrl. getFederationToken makes a synchronous GET, caches the response in token, syncs
 * the SDK clock to the returned server time and wraps the keys in an OSSFederationToken. The
 * constructor and hasValidToken reach it through the SDK's getValidFederationToken.
 */
package app.upload2

import app.network.response.isSuccessWithData
import app.network.response.requireData
import app.upload.OSSBean as OssBean
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.common.utils.DateUtil
import network.NetworkManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * 获取上传凭证，和token较期
 * @param mAuthServerUrl 获取上传凭证的url
 */
class CustomOSSAuthCredentialsProvider(private val mAuthServerUrl: String) :
    OSSFederationCredentialProvider() {


    var token: OssBean? = null

    /**
     * Fetch failures are swallowed so construction never throws; token then stays null until
     * hasValidToken or the SDK fetches again.
     */
    init {
        try {
            getValidFederationToken()
        } catch (e: Exception) {
        }
    }

    fun hasValidToken(): Boolean {
        // Any stored token counts as valid without checking its expiration; only a null token
        // triggers a fetch, and a failed fetch returns false.
        return if (token != null) true else {
            try {
                getValidFederationToken() //在无缓存情况下拉取数据，且会同步服务器时间
                true
            } catch (e: Exception) {
                false
            }
        }
    }


    @Throws(ClientException::class)
    override fun getFederationToken(): OSSFederationToken {
        val result = NetworkManager.get<OssBean>(mAuthServerUrl)
        if (result.isSuccessWithData) {
            token = result.requireData()
            // serverTime must match this UTC pattern; otherwise parse throws ParseException, which
            // escapes this method after token was already replaced.
            val formatterFull = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            formatterFull.timeZone = TimeZone.getTimeZone("UTC")
            val startFull: Date? = formatterFull.parse(result.requireData().serverTime)
            startFull?.let { DateUtil.setCurrentServerTime(it.time) }
            return OSSFederationToken(
                token?.accessKeyId,
                token?.accessKeySecret, token?.securityToken,
                token?.expiration
            )
        } else {
            throw ClientException(
                "ErrorCode: ${result?.status?.statusCode}" +
                    "| ErrorMessage: \$${result?.status?.errorMessage}"
            )
        }
    }
}
