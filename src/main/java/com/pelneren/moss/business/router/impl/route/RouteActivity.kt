/*
 * Routes a schema string, taken from an extra or from the intent data, to the first handler in an
 * ordered list of UriHandler objects that accepts it. Before that, handleIntent may save the
 * schema through Navigator.openSchema and launch the app instead: always when privacy consent is
 * missing, and for most hosts while onboarding is unfinished. After the privacy check, each exit
 * of handleIntent reports to Watchdog once. Push launches also log push_click, and some accepting
 * handlers also log target_page_exposure. onCreate finishes the activity after dispatch unless
 * clearPendingAction has nulled the pending action, while onNewIntent dispatches again without
 * finishing.
 */
package com.pelneren.moss.business.router.impl.route

import androidx.fragment.app.DialogFragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import annotations.ClaymoreServiceLoader
import analytics.Event
import analytics.toInt
import app.common3.ActivityObserver
import app.common3.ActivityTracker
import app.common3.BootUtil
import app.common3.isOnlyMainOrRouteActivity
import common.launchSplash
import app.dialog2.PrivacyController
import app.login.LoginCheck
import app.login.LoginChecker
import app.log2.Logger
import app.paging.BaseDialogFragment
import app.relink.Navigator
import app.router.handler.AppLinksHandler
import app.router.handler.AssetHandler
import app.router.handler.BizWebHandler
import app.router.handler.CampaignHandler
import app.router.handler.ComposeHandler
import app.router.handler.DetailHandler
import app.router.handler.HomePageHandler
import app.router.handler.LaunchHandler
import app.router.handler.PayHandler
import app.router.handler.PromoCodeHandler
import app.router.handler.RnRouteHandler
import app.router.handler.SettingRouteHandler
import app.router.handler.SpecialOfferRouteHandler
import app.router.handler.TemplateCardRouteHandler
import app.router.handler.UgcHandler
import app.router.handler.UriHandler
import app.router.handler.WeChatOpenVideoHandler
import app.router.handler.WebHandler
import app.tracking2.LoginCache
import app.ui.context.FragmentModel
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.ui.context.LoginConfig
import com.pelneren.moss.common.ui.dialog.CommonDialogFragment
import com.pelneren.moss.common.util.StringUtils
import watchdog.WatchdogApi

/**
 * 路由接收入口。
 *
 * 这条链路负责：
 * 1. 路由分发
 * 2. 保底链路的 schema 保存与拉起
 */
class RouteActivity : BaseActivity(), LoginChecker, FragmentModel<EventModel> {
    companion object {
        const val SCHEMA_EXTRA_KEY = "ROUTE_SCHEMA_KEY"
        const val PUSH_MSG_ID_EXTRA_KEY = "PUSH_MSG_ID"
        const val PUSH_EXTRA_PARAM_KEY = "PUSH_EXTRA_PARAM"
        const val LOG_TAG = "RouteAct"

        /** OnBoarding 时允许继续分发的 host */
        private val ALLOWED_HOSTS = setOf("launchApp", "home", "campaign", "compose")

        /**
         * Maps the accepting handler's class simple name, plus the host for UgcHandler, to a
         * target_page value, and null means no exposure event. For example, UgcHandler with host
         * "tools" gives "tool_page" and with host "other" gives null. Renaming a handler class
         * changes the result.
         */
        private fun resolveTargetPage(uri: Uri, handlerName: String): String? = when (handlerName) {
            "DetailHandler" -> "detail_page"
            "WeChatOpenVideoHandler" -> "detail_page"
            "TemplateCardRouteHandler" -> "template_card_dialog"
            "LaunchHandler", "HomePageHandler" -> "home_page"
            "UgcHandler" -> when (uri.host) {
                "agent", "generate" -> "template_create_page"
                "create", "tools" -> "tool_page"
                else -> null
            }
            else -> null
        }

        /** 创建 RouteActivity Intent */
        fun createIntent(
            context: Context?,
            schema: String,
            pushMsgId: String? = null,
            pushExtraParam: String? = null
        ): Intent {
            Logger.logInfo("ShareSchemaRecover") { "[step=routeActivity] createIntent: $schema" }
            // The push extras are added only when they are non-null, so handleIntent reads null
            // for them and skips push_click.
            return Intent(context, RouteActivity::class.java).apply {
                putExtra(SCHEMA_EXTRA_KEY, schema)
                if (pushMsgId != null) putExtra(PUSH_MSG_ID_EXTRA_KEY, pushMsgId)
                if (pushExtraParam != null) putExtra(PUSH_EXTRA_PARAM_KEY, pushExtraParam)
            }
        }

        /** 路由跳转 */
        fun launch(context: Context?, schema: String) {
            // Carries only the schema extra, with no push ids, so no push_click event follows.
            context?.startActivity(Intent(context, RouteActivity::class.java).putExtra(SCHEMA_EXTRA_KEY, schema))
        }
    }

    /**
     * Backs every LoginChecker method and the attach extensions below.
     */
    private val delegate: LoginCheck = LoginCheck()
    /**
     * Order matters: handleIntent stops at the first handler whose handle returns true, so an
     * earlier handler wins when several accept the same URI. An exception from one handler is
     * logged and the next handler is tried.
     */
    private val handlers: List<UriHandler> = listOf(
        AppLinksHandler(),
        PayHandler(),
        LaunchHandler(),
        WebHandler(),
        DetailHandler(),
        BizWebHandler(),
        SettingRouteHandler(),
        SpecialOfferRouteHandler(),
        PromoCodeHandler(),
        UgcHandler(),
        HomePageHandler(),
        AssetHandler(),
        TemplateCardRouteHandler(),
        ComposeHandler(),
        CampaignHandler(),
        WeChatOpenVideoHandler(),
        RnRouteHandler(),
    )

    override fun BaseDialogFragment.attachToFragment() { with(this@RouteActivity.delegate) { attachToFragment() } }

    override fun Fragment.bindFragment() {}

    /**
     * Backing field for jumpToMainOnFinish; the property reads and writes only this flag.
     */
    var handled = false
    override var jumpToMainOnFinish: Boolean
        get() = handled
        set(value) { handled = value }

    override fun requireLogin(config: LoginConfig?, source: String?, block: (success: Boolean) -> Unit) = delegate.requireLogin(config, source, block)

    override val extras: Map<String, Any>
        get() = emptyMap()

    override fun getLoginContext(): Context = delegate.getLoginContext()

    override fun BaseActivity.attachToActivity() { with(this@RouteActivity.delegate) { attachToActivity() } }

    /**
     * 分享 handler 落地后补打 target_page_exposure。
     * 仅对能解析出 target_page 的 handler 生效，其余直接忽略。
     */
    private fun reportShareExposure(uri: Uri, handlerName: String) {
        // Returns early without an event when the handler and host pair has no target page.
        val targetPage = resolveTargetPage(uri, handlerName) ?: return
        // is_cold_launch is true whenever ActivityTracker does not report a warm start.
        val isColdLaunch = ActivityTracker.isWarmStart().not()
        val isNewInstall = BootUtil.isInitialFirstInit().toInt()
        val params = mutableMapOf<String, Any>(
            "function" to "share_landing",
            "target_page" to targetPage,
            "is_cold_launch" to isColdLaunch,
            "is_new_install" to isNewInstall,
        )
        LoginCache.INSTANCE.email?.let { params["share_id"] = it }
        LoginCache.INSTANCE.region?.let { params["template_id"] = it }
        LoginCache.INSTANCE.locale?.let { params["tool_id"] = it }
        LoginCache.INSTANCE.deviceId?.let { params["channel"] = it }
        Event("target_page_exposure", params).trackWithoutContext()
        Logger.logInfo(LOG_TAG) {
            "target_page_exposure: targetPage=$targetPage, isColdLaunch=$isColdLaunch, isNewInstall=$isNewInstall, handler=$handlerName"
        }
    }

    private val pageName: String = "routerPage"
    override val title: String get() = pageName

    /**
     * Runs at the end of onCreate to close the activity once dispatch is done; after
     * clearPendingAction it is null and the activity stays open. onNewIntent never runs it.
     */
    private var pendingAction: Runnable? = Runnable { finish() }
    fun clearPendingAction() {
        pendingAction = null
    }

    override val value2: EventModel? get() = null

    override fun finish() {
        super.finish()
        // Zero animation ids suppress the exit transition, and onCreate does the same for entry.
        overridePendingTransition(0, 0)
    }

    /** 上报 Watchdog 埋点事件 */
    private fun reportDeeplink(eventName: String, deeplink: String, handler: String, fromPush: Boolean, resolved: Boolean) {
        // Its resolved flag tells whether a handler or the onboarding deferral took the schema,
        // and the handler argument is empty when none did.
        WatchdogApi.reportEvent(eventName, mutableMapOf(
            "deeplink" to deeplink,
            "handler" to handler,
            "from_push" to fromPush,
            "resolved" to resolved,
        ))
    }

    /**
     * 路由分发入口。
     */
    private fun handleIntent() {
        // 隐私协议未同意：先保存 schema，再拉起 App
        if (!PrivacyController.isPermissionGranted) {
            // Here missing data yields null rather than text, so nothing is saved when both the
            // extra and the data are absent.
            val schema = intent.getStringExtra(SCHEMA_EXTRA_KEY) ?: intent.data?.toString()
            if (!schema.isNullOrEmpty()) {
                // The log below records this as saving the schema for processing after consent.
                ClaymoreServiceLoader.loadFirst(Navigator::class.java).openSchema(schema)
                Logger.logInfo(LOG_TAG) { "schema saved for post-privacy drain: $schema" }
            }
            // Prefers the package launcher intent and falls back to launchSplash with
            // FLAG_ACTIVITY_NEW_TASK when the package manager returns null.
            val intentLaunch = packageManager.getLaunchIntentForPackage(packageName)
            if (intentLaunch != null) {
                startActivity(intentLaunch)
                Logger.logInfo(LOG_TAG) { "launched app via getLaunchIntentForPackage" }
            } else {
                Logger.logRemote(LOG_TAG, "") { "getLaunchIntentForPackage returned null, fallback to launchSplash" }
                launchSplash { this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            }
            // Nothing is dispatched or reported to Watchdog in this branch.
            return
        }

        val eventName = WatchdogApi.translateEventName("rd_deeplink_duration")
        // Unlike the privacy branch, absent data becomes the text "null" here, which is not empty
        // and goes on to parsing.
        val schema = intent.getStringExtra(SCHEMA_EXTRA_KEY) ?: "${intent.data}"

        val pushMsgId = intent.getStringExtra(PUSH_MSG_ID_EXTRA_KEY)
        val pushExtraParam = intent.getStringExtra(PUSH_EXTRA_PARAM_KEY)
        // Tracked before the schema is validated, so push_click fires even for an empty or
        // unparsable schema whenever a push message id arrived.
        if (StringUtils.isNotEmpty(pushMsgId)) {
            // A parse failure leaves function null instead of aborting the event.
            val function = try { Uri.parse(schema).getQueryParameter("function") } catch (e: Exception) { null }
            Event("push_click")
                .putString("push_msg_id", pushMsgId)
                .putString("extra_params", pushExtraParam)
                .putString("deeplink", schema)
                .putString("function", function)
                .putString("agent_template_id", try { Uri.parse(schema).getQueryParameter("agent_template_id") } catch (e: Exception) { null })
                .trackWithoutContext()
        }

        // Only an explicitly empty schema extra reaches this case.
        if (schema.isEmpty()) {
            Logger.logError(LOG_TAG) { "schema empty" }
            Logger.logInfo("ShareSchemaRecover") { "[step=routeActivity] schema empty, skip" }
            reportDeeplink(eventName, "", "", false, false)
            return
        }
        Logger.logError(LOG_TAG) { "schema:$schema" }
        Logger.logInfo("ShareSchemaRecover") { "[step=routeActivity] enter schema=$schema" }

        // A parse exception ends dispatch with an unresolved report that carries the raw schema
        // instead of host plus path.
        val data = try { Uri.parse(schema) } catch (e: Exception) {
            Logger.logError(LOG_TAG) { "invalid schema:$schema" }
            reportDeeplink(eventName, schema, "", !pushMsgId.isNullOrEmpty(), false)
            return
        }
        val deeplink = data.host.orEmpty() + (data.path ?: "")
        val hasPush = StringUtils.isNotEmpty(pushMsgId)

        // OnBoarding 阶段白名单拦截：非白名单 URI 先保存 schema
        if (shouldDeferForOnboarding(data)) {
            Logger.logInfo(LOG_TAG) { "schema deferred for OnBoarding: $deeplink" }
            Logger.logInfo("ShareSchemaRecover") { "[step=routeActivity] shouldDeferForOnBoarding=true, setPendingSchema: $schema" }
            reportDeeplink(eventName, deeplink, "deferred_onboarding", hasPush, true)
            ClaymoreServiceLoader.loadFirst(Navigator::class.java).openSchema(schema)
            // The app is launched only when isOnlyMainOrRouteActivity returns true; otherwise the
            // schema is saved and dispatch just returns.
            if (isOnlyMainOrRouteActivity()) {
                val intentLaunch = packageManager.getLaunchIntentForPackage(packageName)
                when {
                    intentLaunch != null -> startActivity(intentLaunch)
                    else -> launchSplash { this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                }
            }
            return
        }

        // Stops at the first accepting handler and passes its class simple name to both reports.
        for (handler in handlers) {
            try {
                if (handler.handle(this, data)) {
                    reportDeeplink(eventName, deeplink, handler::class.simpleName.orEmpty(), hasPush, true)
                    reportShareExposure(data, handler::class.simpleName.orEmpty())
                    return
                }
            } catch (e: Exception) {
                Logger.logError(LOG_TAG) { "handling $data occurs exception:$e" }
            }
        }
        // Reached when no handler accepted the URI or every handler threw, and it reports as
        // unresolved with an empty handler name.
        reportDeeplink(eventName, deeplink, "", hasPush, false)
    }


    /**
     * OnBoarding 阶段路由白名单拦截。
     *
     * 读 `SettingApi.hasOnboardingInterest()`，命中 true 或读 flag 异常时放行。
     * http(s) 外链 scheme 放行；其余 scheme 的 host 不在 ALLOWED_HOSTS 内时拦截，handleIntent 会保存 schema。
     */
    private fun shouldDeferForOnboarding(uri: Uri): Boolean {
        // A failure loading SettingApi or reading the flag counts as onboarded, so it never causes
        // a deferral.
        val onboarded = runCatching { ClaymoreServiceLoader.loadFirst(SettingApi::class.java).hasOnboardingInterest() }.getOrDefault(true)
        if (onboarded) return false
        // Any scheme starting with "http", which includes https, passes through.
        if (uri.scheme?.startsWith("http") == true) return false
        return uri.host !in ALLOWED_HOSTS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)

        // Observation and delegate attachment happen before handleIntent, so they are in place
        // while handlers run.
        ActivityObserver.observe(this, true)
        attachToActivity()

        Logger.logInfo(LOG_TAG) {
            "onCreate: schema=${intent.getStringExtra(SCHEMA_EXTRA_KEY)}, data=${intent.data}, savedInstanceState=${savedInstanceState != null}"
        }

        handleIntent()

        // Finishes right after dispatch unless the pending action was cleared first.
        pendingAction?.run()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that handleIntent reads the new extras and data rather
        // than the ones from launch.
        setIntent(intent)
        Logger.logInfo(LOG_TAG) { "onNewIntent: schema=${intent.getStringExtra(SCHEMA_EXTRA_KEY)}, data=${intent.data}" }
        handleIntent()
    }


    /**
     * Forwards to the shared LoginCheck delegate, like the other attach extensions.
     */
    override fun DialogFragment.attachToDialog() { with(this@RouteActivity.delegate) { attachToDialog() } }
}
