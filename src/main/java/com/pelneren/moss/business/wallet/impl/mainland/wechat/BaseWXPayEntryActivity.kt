/*
 * Receives WeChat Pay SDK callbacks in an activity. On creation it initialises the shared pay
 * handler, takes its API, then passes the launching intent to the SDK, which calls back onReq or
 * onResp. Pay responses go to the handler's callback, and the activity finishes after any request
 * or response.
 */
package com.pelneren.moss.business.wallet.impl.mainland.wechat

import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.util.runLater
import app.log2.Logger
import util.handlers.WechatPayHandler

/**
 * Base entry activity that forwards WeChat Pay SDK callbacks.
 */
public abstract class BaseWXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.logInfo("WXPayHandler") { "onCreate: $intent" }
        WechatPayHandler.init(this)
        wxApi = WechatPayHandler.api
        // Intent handling is deferred through runLater, and a null api simply skips it.
        runLater {
            wxApi?.handleIntent(intent, this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.logInfo("WXPayHandler") { "onNewIntent: $intent" }
        // setIntent keeps getIntent pointing at the newest intent for any later reads.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        Logger.logInfo("WXPayHandler") { "onReq: $req" }
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        Logger.logInfo("WXPayHandler") { "onResp: $resp" }
        // Only responses of the pay command type are forwarded; any other response, or null, just
        // closes the activity.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX){
            WechatPayHandler.handleCallback(resp)
        }
        finish()
    }

    public companion object {
        public const val TAG: String = "WXPayEntryActivity"
    }
}
