/*
 * Handles the create.finishCreate bridge call by announcing that creation finished and reopening
 * the creator panel. It logs the params, posts a SubscribeFlag and then a VideoCreateEvent on the
 * default EventBus, resets the CreatorPanel state, and tracks a generate_submitted event tagged
 * with the cached login credentials. It then opens a template on the current activity using the
 * passed or default cover, records a Create pending action in settings, and responds with success
 * whether or not a template was opened.
 */
package bridge.preview

import analytics.Event
import annotations.ClaymoreServiceLoader
import app.feedback.ReportType
import app.log2.Logger
import app.processing.VideoCreateEvent
import app.tracking2.LoginCache
import app.wallet2.SubscribeFlag
import org.greenrobot.eventbus.EventBus
import com.facebook.react.bridge.ReactApplicationContext
import com.pelneren.moss.business.setting.api.SettingApi
import creatorpanel.CreatorPanel
import kotlin.reflect.KClass
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class CreateFinishRNBridge : Bridge<CreateFinishParams> {

    override val methodName: String get() {
        return "create.finishCreate"
    }

    override val paramsClass: KClass<CreateFinishParams>
        get() = CreateFinishParams::class
    override fun shouldIntercept(): Boolean {
        return super.shouldIntercept()
    }

    override fun onAttach() {
        super.onAttach()
    }

    override fun call(context: BridgeContext, params: CreateFinishParams?) {
        Logger.logInfo(LOG_TAG) {
            "CreateFinishRNBridge call params: $params"
        }

        EventBus.getDefault().post(SubscribeFlag(true))
        EventBus.getDefault().post(VideoCreateEvent())
        // The state is reset before defaults() is read below, so the cover fallback comes from the
        // reset state.
        val state = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).getState()
        state.reset()
        val credentials = LoginCache.INSTANCE.getCredentials()
        Event("generate_submitted")
                .putString("function", credentials?.first)
                .putString("deeplink", credentials?.second)
                .trackWithoutContext()

        // Falls back to the panel's default cover when none is passed
        val coverUrl = params?.cover ?: state.defaults().second
        // Only a ReactApplicationContext exposes an activity; with any other context, or with no
        // current activity, no template is opened, yet the pending action is still set and success
        // is still returned.
        val currentActivity = (context.context as? ReactApplicationContext)?.currentActivity
        currentActivity?.let {
            ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
                    .openTemplate(it, coverUrl, params?.type, params?.templateType ?: 0)
        }

        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).setPendingAction(ReportType.Create)

        context.respond(RNBridgeResult.Companion.success<Any>())
    }

    companion object {
        const val LOG_TAG = "CreateFinishRNBridge"
    }
}
