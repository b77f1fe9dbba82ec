/*
 * Persists the auth token in MMKV through a property delegate and renews it by calling AccountApi,
 * storing a returned token only when it is non-empty. renewToken is synchronized and uses
 * cachedToken, the last old token it was given, to skip the API call when a caller repeats an
 * expired token that an earlier renewal already replaced. Login and user-refresh events write the
 * token carried by UserBean. clearToken blanks both the stored token and cachedToken.
 */
package app.account.token

import app.account.AccountManager
import com.tencent.mmkv.MMKV
import com.pelneren.moss.account.AccountApi
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.util.StringUtils
import kv.KvPrimitivePropertyDelegate
import model.TokenBean

/**
 * 账户Token处理器实现
 * 管理用户Token的存储、获取和刷新
 * 
 * @param store MMKV持久化存储
 */
class AccountTokenHandler(
    store: MMKV
) : TokenProvider {

    companion object {
        const val TOKEN_KEY = "auth_token_key"
    }

    // 持久化存储代理
    private var _authToken by KvPrimitivePropertyDelegate(String::class, store, TOKEN_KEY, null)
    
    // Token刷新缓存，用于避免频繁刷新
    private var cachedToken = ""

    /**
     * 刷新Token的关键操作
     * 1. 检查用户登录状态
     * 2. 使用缓存机制避免频繁刷新
     * 3. 调用API刷新Token
     * 4. 存储新Token
     * 
     * @param oldToken 过期的Token
     * @return 新的TokenBean实例，如果刷新失败返回null
     */
    @Synchronized
    override fun renewToken(oldToken: String): TokenBean? {
        // When logged out, it returns null before touching cachedToken or calling the API.
        if (!AccountManager.isLoggedIn()) {
            return null
        }
        
        // Token刷新去重逻辑
        if (oldToken.isNotEmpty()) {
            // Example: two requests both fail with "t1". The first sets cachedToken to "t1" and
            // stores "t2". The second passes "t1", which matches cachedToken and differs from the
            // non-empty "t2", so it gets "t2" without another API call.
            if (oldToken == cachedToken && oldToken != getToken() && StringUtils.isNotNullOrEmpty(getToken())) {
                // 直接返回当前Token，避免重复刷新
                return TokenBean(token = getToken())
            }
            // An empty old token is never recorded, so it can never trigger the shortcut above.
            cachedToken = oldToken
        }

        // 调用API刷新Token
        val result = AccountApi.renewToken(getToken() ?: "")
        
        // 存储新Token
        if (result != null && storeToken(result)) {
            return result
        }
        
        return null
    }

    /**
     * 获取当前存储的Token
     * @return Token字符串，如果为空返回null
     */
    override fun getToken(): String? {
        val value = readStoredToken()
        // An empty stored string, as written by clearToken, is reported as null.
        return if (value.isNotEmpty()) value else null
    }

    /**
     * 读取存储的Token
     */
    private fun readStoredToken(): String {
        return _authToken
    }

    /**
     * 存储新Token
     * @param result 包含新Token的TokenBean
     * @return true表示存储成功，false表示Token为空
     */
    private fun storeToken(result: TokenBean): Boolean {
        // A null or empty token returns false without writing, so the previous token stays stored.
        val value = result.token?.takeIf { it.isNotEmpty() } ?: return false
        writeStoredToken(value)
        return true
    }

    /**
     * 处理用户登录事件
     * 存储用户信息中的Token
     */
    fun onUserLogin(bean: UserBean) {
        // A login bean with no token leaves any earlier stored token unchanged, because storeToken
        // ignores empty values.
        storeToken(TokenBean(bean.token))
    }

    /**
     * 清除用户Token
     */
    fun clearToken() {
        writeStoredToken("")
        // Resetting cachedToken keeps a later renewal with a matching old token from being
        // answered from the shortcut.
        cachedToken = ""
    }

    /**
     * 处理用户信息刷新事件
     * 更新存储的Token
     */
    fun onUserRefresh(bean: UserBean) {
        storeToken(TokenBean(bean.token))
    }

    private fun writeStoredToken(value: String) {
        _authToken = value
    }
}
