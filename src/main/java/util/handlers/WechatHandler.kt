/*
 * Bridges suspending callers to the WeChat open SDK's callback-based payment flow. init must run
 * first to create and register the IWXAPI held in api. pay then parses the JSON parameters, stores
 * the caller's callback in pendingCallback, and sends either a business-webview request or a
 * PayReq. The SDK later delivers its response through handleCallback, which routes it to the
 * stored callback and clears it. handlePay wraps all of this in one suspending call that returns
 * an ErrorResult, or a timeout result after 60 seconds.
 */
package util.handlers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.common3.gson
import app.common3.toJson
import app.executor.AppDispatchers
import app.log2.Logger
import app.wallet2.ErrorResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object WechatPayHandler {

    private const val TAG = "WXPayHandler"
    private const val TIMEOUT_MS = 60_000L

    val appId: String
        get() = "YOUR_WECHAT_APP_ID"

    var api: IWXAPI? = null
    /**
     * Holds the callback for the request in flight: pay sets it and handleCallback clears it after
     * one delivery.
     */
    private var pendingCallback: ResultCallback<BaseResp>? = null

    /**
     * 微信 SDK 回调入口。
     */
    fun handleCallback(resp: BaseResp) {
        // Switches to the main dispatcher so the stored callback runs there, whatever thread the
        // SDK calls from; errCode 0 counts as success and any other code as failure.
        CoroutineScope(AppDispatchers.Main).launch {
            if (resp.errCode == 0) {
                pendingCallback?.onSuccess(resp)
            } else {
                pendingCallback?.onFailure(resp)
            }
            // Cleared after delivery so a later response without a new pay call reaches no
            // callback.
            pendingCallback = null
        }
    }

    /**
     * 唤起微信支付
     */
    suspend fun handlePay(params: String?): ErrorResult {
        // If no response arrives within TIMEOUT_MS, withTimeoutOrNull cancels the inner block and
        // yields null, which the elvis at the end turns into a failed ErrorResult with "client
        // timeout".
        return withTimeoutOrNull(TIMEOUT_MS) {
            withContext(AppDispatchers.IO) {
                suspendCancellableCoroutine<ErrorResult> { continuation ->
                    Logger.logInfo(TAG) { "thread: ${Thread.currentThread()}" }
                    this@WechatPayHandler.pay(params, object : ResultCallback<BaseResp> {
                        override fun onSuccess(result: BaseResp) {
                            // Checked so a response arriving after the timeout has cancelled this
                            // continuation does not try to resume it.
                            if (continuation.isActive) {
                                continuation.resume(ErrorResult(true))
                            }
                        }

                        override fun onFailure(result: BaseResp) {
                            if (continuation.isActive) {
                                // user cancellation is reported with code 1000
                                val errorType = if (result.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                                    1000
                                } else {
                                    result.errCode
                                }
                                continuation.resume(
                                    ErrorResult(false, errorType, result.errStr ?: "")
                                )
                            }
                        }
                    })
                }
            }
        } ?: ErrorResult(false, errorMsg = "client timeout")
    }

    fun pay(params: String?, callback: ResultCallback<BaseResp>) {
        // A null or unparseable params string yields null wxParams instead of an exception, so the
        // request below is built with null fields.
        val wxParams = try {
            params?.let { gson.fromJson<WxPayParams>(it, object : com.google.gson.reflect.TypeToken<WxPayParams>() {}.type) }
        } catch (e: Exception) {
            null
        }
        pendingCallback = callback
        // A present preEntrustWebId selects the business-webview route; for example
        // {"pre_entrustweb_id":"x"} sends only that id and no PayReq.
        val sendResult = if (wxParams?.preEntrustWebId != null) {
            sendBusinessWebview(wxParams)
        } else {
            val req = PayReq().apply {
                this.appId = this@WechatPayHandler.appId
                partnerId = wxParams?.partnerId
                prepayId = wxParams?.prepayId
                packageValue = "Sign=WXPay"
                nonceStr = wxParams?.nonceStr
                timeStamp = wxParams?.timeStamp
                sign = wxParams?.sign
            }
            // The checkArgs result only appears in the log line; sendReq is called either way.
            val checkArgs = req.checkArgs()
            // api stays null until init runs, and in that case result is null.
            val result = api?.sendReq(req)
            Logger.logInfo(TAG) { formatSendReqLog(req, checkArgs) }
            result
        }
        // Only an explicit false from sendReq reports failure here; a null result leaves the
        // callback waiting for handleCallback.
        if (sendResult == false) {
            // Builds a failed response so the caller's onFailure runs at once; handlePay passes
            // errCode 999 through unchanged as the error type.
            pendingCallback?.onFailure(
                PayResp().apply {
                    errCode = 999
                    errStr = "sendReq failed"
                }
            )
        }
    }

    private fun formatSendReqLog(req: PayReq, checkArgs: Boolean): String {
        return "sendReq req: ${req.toJson()}. $checkArgs"
    }

    /**
     * 续约支付调用 openBusinessWebview 接口
     */
    fun sendBusinessWebview(params: WxPayParams?): Boolean? {
        val req = WXOpenBusinessWebview.Req().apply {
            businessType = 12
            // The map holds the pre_entrustweb_id entry only when params supplies it; otherwise it
            // is sent empty.
            queryInfo = HashMap<String, String>().apply {
                params?.preEntrustWebId?.let { put("pre_entrustweb_id", it) }
            }
        }
        return api?.sendReq(req)
    }

    /**
     * 注册微信 SDK。
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun init(context: Context) {
        // Returns early once api exists, so repeated calls neither recreate the API nor register
        // extra receivers.
        if (api != null) return
        api = WXAPIFactory.createWXAPI(context, appId, true)
        api?.registerApp(appId)
        // On Android 13 and later, registerReceiver needs an explicit export flag, so the receiver
        // is registered as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Registers the app id again each time the SDK's refresh action is broadcast.
                    api?.registerApp(appId)
                }
            }, IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP), Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    api?.registerApp(appId)
                }
            }, IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP))
        }
    }
}
