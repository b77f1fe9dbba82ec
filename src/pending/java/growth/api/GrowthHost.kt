package growth.api

import Eu.N_2
import android.app.Activity
import android.app.Application

interface GrowthHost {
    val context: Application
    /**
     * Null when no activity is currently available, so callers must handle its absence.
     */
    val currentActivity: Activity?
    val http: ApiClient
    /**
     * The two scopes let implementations pick a context for background work versus work on the
     * main thread.
     */
    val ioScope: N_2
    val mainScope: N_2

    val userId: String

    fun reportEvent(name: String, map: Map<String, Any?>)

    /** Forwards a conversion result, an optional marker and its attribution data to the host. */
    fun notifyConversion(result: ConversionResult, marker: String?, attrData: Map<String, Any?>?)

    /**
     * Optional logging bridge. Default is no-op.
     */
    fun log(level: Int, tag: String, msg: String) {}

}
