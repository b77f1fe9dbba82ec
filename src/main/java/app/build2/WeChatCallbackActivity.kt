/*
 * Receives WeChat SDK callbacks in an Activity. On each create or new intent it looks up the
 * WeChat IWXAPI from ConfigManager and has it dispatch the intent back to onReq or onResp. A
 * response goes to the WeChat channel handler found in ConfigManager through onActivityResult, and
 * the activity finishes after any request or response.
 */
package app.build2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.core.ConfigManager
import app.core.getLogger
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import share.SharePlatform

/**
 * Activity that receives WeChat SDK callbacks and forwards share responses
 * to the registered WeChat handler.
 */
open class WeChatCallbackActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLogger().i(TAG, "WeChatCallbackActivity onCreate")
        api = ConfigManager.findChannelValue(SharePlatform.WeChat)
        getLogger().i(TAG, "getMediaAppSdkInstance:$api")
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getLogger().i(TAG, "WeChatCallbackActivity onNewIntent")
        // Replaces the stored intent so later getIntent calls see this one, not the intent that
        // first launched the activity.
        setIntent(intent)
        api = ConfigManager.findChannelValue(SharePlatform.WeChat)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // When no IWXAPI was found, nothing is dispatched and neither onReq nor onResp is called.
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        getLogger().i(TAG, "WeChatCallbackActivity onReq:$req")
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        getLogger().i(TAG, "WeChatCallbackActivity onResp:$resp")
        val mediaHandler = ConfigManager.findChannelData(SharePlatform.WeChat)
        if (null != mediaHandler && null != resp) {
            try {
                // Both codes are -1, and the handler reads only the BaseResp. Exceptions are
                // logged so that finish below still runs.
                mediaHandler.onActivityResult(-1, -1, resp)
            } catch (e: Exception) {
                getLogger().e(TAG, "WeChatCallbackActivity onResp error:${e.message}")
            }
        }
        finish()
    }

    companion object {
        const val TAG = "WeChatCallbackActivity"
    }
}
