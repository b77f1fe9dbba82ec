/*
 * Inspects every HTTP response for a server status code that demands an app update and, when one
 * is found, launches an update check. The body is peeked, so downstream readers still get it
 * unchanged. The statusInfo message and the configured update endpoint become a CheckVersionResp
 * for AppUpdateChecker. The checking flag blocks further checks until the checker calls
 * resetChecking.
 */
package app.setting.update

import annotations.ClaymoreServiceLoader
import app.format.AppUpdateChecker
import app.interceptor.PreParamInterceptor
import app.result.ResultCode
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.version.CheckVersionResp
import com.pelneren.moss.common.util.StringUtils
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * 版本更新拦截器
 */
class AppUpdateInterceptor : PreParamInterceptor {
    /** 更新中标记,防止重复执行 */
    private var checking:Boolean = false

    /**
     * 检查响应是否提示需要更新
     * @param chain 拦截器链式调用
     * @return okhttp的响应
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request()).apply {
            try {
                // peekBody copies the body without consuming it; a body that is not JSON throws,
                // is caught below, and the response passes through untouched.
                val json = JSONObject(peekBody(Long.MAX_VALUE).string())
                //尝试获取提示码,判断是否是更新提示
                val code = json.optJSONObject("statusInfo")?.optInt("code")
                //提示码是否是需更新的提示码
                val needUpdate = ResultCode.NEED_UPDATE.code
                if (code == needUpdate) {
                    val msg = json.optJSONObject("statusInfo")?.optString("message")
                    val url = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().endPointUpdateUrl()
                    if (StringUtils.isNotNullOrEmpty(msg) && StringUtils.isNotNullOrEmpty(url) && !checking) {
                        // The flag is set before the check starts, so later responses carrying the
                        // same code do not start a second check; only resetChecking clears it.
                        checking = true
                        // 当不在检查中,执行更新检查
                        AppUpdateChecker.checkForUpdate(
                            CheckVersionResp(msg, url, 0, 1),
                            ::resetChecking
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 重置正在检查的标记
     * @param updated 更新标记
     */
    private fun resetChecking(updated: Boolean) {
        // The updated argument is ignored; any completion allows checking again.
        checking = false
    }
}
