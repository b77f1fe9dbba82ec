/*
 * Shows a retention dialog through the config service for a web page and reports back JSON of the
 * form {"action": name}. The name is that of the PayEvent the dialog emits, or CLOSE when no
 * activity is available. The activity is read from the injected provider at call time rather than
 * held by the bridge.
 */
package app.web.bridge

import android.app.Activity
import annotations.ClaymoreServiceLoader
import app.bridge.params.RetentionDialogParams
import app.common3.getGson
import app.wallet2.ConfigService
import app.wallet2.PayEvent
import compose.JsBridgeCallback

class ShowRetentionDialogBridge(
        private val activityProvider: () -> Activity?
) : JsBridgeCallback<RetentionDialogParams> {

    override val function = RetentionDialogParams::class

    override val methodName: String = "showRetentionDialog"

    override fun call(params: RetentionDialogParams?) {
        super.call(params)
    }

    override fun callForResult(params: RetentionDialogParams?, callback: ((String) -> Unit)?) {
        val activity = activityProvider()
        if (activity == null) {
            callback?.invoke(getGson().toJson(mapOf("action" to "CLOSE")))
            return
        }
        val configService = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
        configService.showRetentionDialog(
                activity = activity,
                discountPercent = params?.discountPercent ?: 70,
                title = params?.title ?: "",
                subtitle = params?.subtitle ?: "",
                planName = params?.planName ?: "",
                planPrice = params?.planPrice ?: "",
                planPeriod = params?.planPeriod ?: "",
                materialImageUrl = params?.materialImageUrl ?: "",
                packUrl = params?.webpUrl ?: ""
        ) { action ->
            onAction(callback, action)
        }
    }

    private fun onAction(callback: ((String) -> Unit)?, action: PayEvent) {
        callback?.invoke(getGson().toJson(mapOf("action" to action.name)))
    }
}
