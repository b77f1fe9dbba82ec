/*
 * Declares the same create.finishCreate method name as CreateFinishRNBridge but takes nested
 * Params with a closePage flag. The call logs type and closePage, posts a VideoCreateEvent and
 * then a SubscribeFlag, and tracks generate_submitted with the cached login credentials. It may
 * finish the current activity, then opens a template on the current activity with the passed cover
 * and responds with success; unlike CreateFinishRNBridge, it does not reset panel state or set a
 * pending action.
 */
package bridge.preview

import analytics.Event
import annotations.ClaymoreServiceLoader
import app.log2.Logger
import app.processing.VideoCreateEvent
import app.tracking2.LoginCache
import app.wallet2.SubscribeFlag
import org.greenrobot.eventbus.EventBus
import com.facebook.react.bridge.ReactApplicationContext
import com.google.gson.annotations.SerializedName
import creatorpanel.CreatorPanel
import kotlin.reflect.KClass
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class FinishCreateBridge : Bridge<FinishCreateBridge.Params> {

    override val methodName: String get() {
        return "create.finishCreate"
    }

    override val paramsClass: KClass<Params>
        get() = Params::class

    override fun call(context: BridgeContext, params: Params?) {
        Logger.logInfo(LOG_TAG) {
            "finishCreate type=${params?.type}, closePage=${params?.closePage}"
        }
        EventBus.getDefault().post(VideoCreateEvent())
        EventBus.getDefault().post(SubscribeFlag(true))
        val credentials = LoginCache.INSTANCE.getCredentials()
        Event("generate_submitted")
            .putString("function", credentials?.first)
            .putString("deeplink", credentials?.second)
            .trackWithoutContext()

        // Null params count as false, so the activity is finished only when closePage is
        // explicitly true.
        if (params?.closePage == true) {
            (context.context as? ReactApplicationContext)?.currentActivity?.finish()
        }

        // The cover stays null when absent, with no panel default; templateType becomes -1 only
        // when params itself is null, because Params defaults it to 0.
        val coverUrl = params?.cover
        val currentActivity = (context.context as? ReactApplicationContext)?.currentActivity
        currentActivity?.let {
            ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
                .openTemplate(it, coverUrl, params?.type, params?.templateType ?: -1)
        }

        context.respond(RNBridgeResult.Companion.success<Any>())
    }

    data class Params(
            @SerializedName("type") val type: String? = null,
            @SerializedName("closePage") val closePage: Boolean = false,
            @SerializedName("templateType") val templateType: Int = 0,
            @SerializedName("cover") val cover: String? = null
    )

    companion object {
        const val LOG_TAG = "FinishCreateBridge"
    }
}
