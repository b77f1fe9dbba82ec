package growth.api

import kotlinx.coroutines.CoroutineDispatcher
import android.app.Activity
import android.app.Application

interface GrowthHost {
    val context: Application
    /**
     * Null when no activity is currently available, so callers must handle its absence.
     */
    val currentActivity: Activity?
    val netDepend: ApiClient
    /**
     * The two scopes let implementations pick a context for background work versus work on the
     * main thread.
     */
    val ioScope: CoroutineDispatcher
    val mainScope: CoroutineDispatcher

    val userId: String

    fun reportEvent(name: String, map: Map<String, Any?>)

    /** Forwards a conversion result, an optional marker and its attribution data to the host. */
    fun notifyConversion(result: AttributionType, marker: String?, attrData: Map<String, Any?>?)

    /**
     * Optional logging bridge. Default is no-op.
     */
    fun log(level: Int, tag: String, msg: String) {}

}
