/*
 * Intercepts OkHttp requests to manage the "token" header. Paths containing the login segments
 * pass through untouched. A 401 from the renewal path logs the user out. Other requests from a
 * logged-in user carry the stored token. On a 401, it asks the user store's renewToken for a new
 * token and, if one comes back non-empty, retries the original request once with it.
 */
package app.account.token

import app.account.AccountManager
import app.account.event.LogoutSource
import app.interceptor.ParamModifyingInterceptor
import app.log2.Logger
import com.pelneren.moss.common.util.StringUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Token拦截器，自动添加认证头和处理Token过期
 * 
 * 功能：
 * 1. 自动为请求添加Token头部
 * 2. 检测Token过期并自动刷新
 * 3. 处理登录相关接口的特殊逻辑
 */
class TokenInterceptor : ParamModifyingInterceptor {
    
    // 不需要Token验证的接口路径列表
    private val skipPaths = listOf(
        "/v1/api/user/login/sms/send",    // 发送短信验证码
        "/v1/api/user/login/phone"         // 手机号登录
    )
    
    companion object {
        private const val HTTP_UNAUTHORIZED = 401
    }
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val currentPath = originalRequest.url.encodedPath
        
        // 处理不需要Token的特定接口（短信验证、登录等）
        skipPaths.firstOrNull { currentPath.contains(it) }?.let {
            return chain.proceed(originalRequest)
        }
        
        // 处理Token续期接口
        if (currentPath.contains("/v1/api/user/renewal")) {
            val response = chain.proceed(originalRequest)
            if (response.code == HTTP_UNAUTHORIZED) {
                Logger.logInfo("AccountMgr") { "renewal token code 401" }
                AccountManager.performLogout(LogoutSource.TokenExpired)
            }
            return response
        }
        
        // 处理普通接口的Token注入和过期处理
        val accountManager = AccountManager
        if (!accountManager.isLoggedIn()) {
            return chain.proceed(originalRequest)
        }
        
        val currentToken = accountManager.getUserStore().getToken()
        // A logged-in state with a blank token forces logout, and the request is still sent,
        // without a token header.
        if (currentToken.isNullOrBlank()) {
            Logger.logInfo("AccountMgr") { "token is null." }
            accountManager.performLogout(LogoutSource.TokenExpired)
            return chain.proceed(originalRequest)
        }
        
        // 添加Token头部到请求
        val authenticatedRequest = originalRequest.newBuilder()
            .header("token", currentToken)
            .build()
        
        var response = chain.proceed(authenticatedRequest)
        
        // Token过期处理逻辑
        if (response.code == HTTP_UNAUTHORIZED) {
            // Passing the token that was actually sent lets renewToken tell when another request
            // has already renewed it, and then return that token instead of calling the API again.
            val refreshedToken = accountManager.getUserStore().renewToken(currentToken)
            Logger.logInfo("AccountMgr") { "try refresh token result:$refreshedToken" }
            
            // If renewal returns null or an empty token, the original 401 response goes back to
            // the caller. A 401 on the retried request is also returned as is, with no further
            // retry.
            if (StringUtils.isNotNullOrEmpty(refreshedToken?.token)) {
                // The 401 is closed first: OkHttp makes no new request while it stays open.
                response.close()
                val requestWithNewToken = originalRequest.newBuilder()
                    .header("token", refreshedToken!!.token!!)
                    .build()
                response = chain.proceed(requestWithNewToken)
            }
        }
        
        return response
    }
}
