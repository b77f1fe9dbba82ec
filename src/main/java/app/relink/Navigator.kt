/*
 * Turns every navigation into an explicit intent to the route activity that carries the schema
 * and, when present, push ids. It keeps a pending schema until notifyResumed marks the router
 * ready and opens it. All behaviour lives in default methods over the single NavigatorState
 * object, so every implementation shares one ready flag, one pending schema and one route map.
 */
package app.relink

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.push.PushBean
import app.router.handler.AppLinkConstants
import appenv.AppContext
import com.tencent.mmkv.MMKV

/**
 * The app's router: every route opens through RouteActivity and its handler chain; a web link
 * that is no App Link goes there as a "web" route. A schema that arrives before the user can be
 * taken to it (before privacy consent, during onboarding, from the clipboard or an install
 * attribution) is kept and opened when home is resumed. Implementations forward to these defaults.
 */
interface Navigator {

    fun getName(): String = "router"

    fun init(application: Application) {}

    fun attach(context: Context) {}

    fun detach(context: Context) {}

    fun check(flag: Boolean): Boolean = flag

    fun isReady(): Boolean = NavigatorState.ready

    /** Forgets the kept schema and the registered routes. */
    fun reset() {
        NavigatorState.pendingSchema = ""
        NavigatorState.routes.clear()
    }

    /**
     * put returns the previous entry, so only a new route name returns true; a duplicate still
     * replaces the stored entry but returns false.
     */
    fun register(entry: RouteEntry): Boolean = NavigatorState.routes.put(entry.route, entry) == null

    fun findRoute(route: String): RouteEntry? = NavigatorState.routes[route]

    /** Opens [route] (a schema, an App Link or a web link) through RouteActivity. */
    fun open(context: Context?, route: String) {
        if (route.isBlank()) return
        // A null context falls back to AppContext's context, and routeIntent adds NEW_TASK
        // whenever the context used is not an Activity.
        val ctx = context ?: AppContext.instance().context()
        val uri = Uri.parse(route)
        // Only http and https links to hosts outside AppLinkConstants.HOSTS are wrapped, with the
        // whole link percent-encoded as the url parameter, so its own ?, & and / stay inside that
        // one value. Other schemes and App Link hosts pass through unchanged.
        val schema = if ((uri.scheme == "http" || uri.scheme == "https") && uri.host !in AppLinkConstants.HOSTS) {
            "$SCHEME://web?url=${Uri.encode(route)}"
        } else {
            route
        }
        ctx.startActivity(routeIntent(ctx, schema, null, null))
    }

    fun navigate(context: Context, url: String) = open(context, url)

    fun openUrl(context: Context, url: String) = open(context, url)

    fun openUrl(url: String) = open(null, url)

    /** Keeps [schema] to open once home is resumed. */
    fun openSchema(schema: String) {
        NavigatorState.pendingSchema = schema
    }

    fun setSchema(schema: String) = openSchema(schema)

    /** From the splash, once home is opened (HomeActionService.onAppLaunch): the route the launch intent carries. */
    fun handleIntent(context: Context, intent: Intent) {
        val schema = intent.getStringExtra(EXTRA_SCHEMA) ?: intent.dataString
        if (!schema.isNullOrEmpty()) {
            context.startActivity(
                routeIntent(context, schema, intent.getStringExtra(EXTRA_PUSH_MSG_ID), intent.getStringExtra(EXTRA_PUSH_PARAM))
            )
        }
    }

    /** Opens a clicked push message's deep link, with its ids for the click event. */
    fun handlePush(push: PushBean) {
        if (push.deepLink.isEmpty()) return
        val ctx = AppContext.instance().context()
        ctx.startActivity(routeIntent(ctx, push.deepLink, push.messageId, push.extraParams))
    }

    /** Home is resumed: the kept schema, if any, opens now. */
    fun notifyResumed(activity: Activity) {
        // ready is set before the pending schema is read, so any onRelink after this point opens
        // at once instead of being kept.
        NavigatorState.ready = true
        val schema = NavigatorState.pendingSchema
        if (schema.isEmpty()) return
        // The kept schema is cleared before opening, so a later resume cannot open it again, even
        // if open throws.
        NavigatorState.pendingSchema = ""
        open(activity, schema)
    }

    /** An install attribution's deep link: opened now when home is up, else kept for it. */
    fun onRelink(relink: Relink) {
        // Before home has resumed, the link replaces any schema already kept, because openSchema
        // overwrites rather than queues.
        if (isReady()) open(null, relink.url) else openSchema(relink.url)
    }

    fun finishActivity(activity: Activity) {
        activity.finish()
    }

    fun showPrompt(manager: FragmentManager, callback: (Boolean) -> Unit) {
        callback(true)
    }

    companion object {
        /** The app's own scheme. */
        const val SCHEME = "hailuovideocn"

        /** RouteActivity's extras: the schema, and a push message's id and pass-through params. */
        const val EXTRA_SCHEMA = "ROUTE_SCHEMA_KEY"
        const val EXTRA_PUSH_MSG_ID = "PUSH_MSG_ID"
        const val EXTRA_PUSH_PARAM = "PUSH_EXTRA_PARAM"

        private fun routeIntent(context: Context, schema: String, pushMsgId: String?, pushParam: String?): Intent =
            Intent().setClassName(context, AppContext.routeActivity().className()).apply {
                putExtra(EXTRA_SCHEMA, schema)
                pushMsgId?.let { putExtra(EXTRA_PUSH_MSG_ID, it) }
                pushParam?.let { putExtra(EXTRA_PUSH_PARAM, it) }
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, or the platform rejects the start.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}

/** The router's state: the schema kept for later (in MMKV, so a restart keeps it) and routes. */
internal object NavigatorState {
    private val store: MMKV by lazy { MMKV.mmkvWithID("Navigator") }

    @Volatile
    var ready = false

    val routes = java.util.concurrent.ConcurrentHashMap<String, RouteEntry>()

    /**
     * Every read and write goes straight to MMKV, so a kept schema survives a restart; an absent
     * key reads as the empty string, which means nothing is pending.
     */
    var pendingSchema: String
        get() = store.decodeString("pending_schema", "") ?: ""
        set(value) {
            store.encode("pending_schema", value)
        }
}
