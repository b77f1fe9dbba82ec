/*
 * Only the device token has no default, so an implementation must store and return it. Every other
 * member returns a fixed value: mode -1, environment 0, every switch false, countdown 0 and no
 * test lane.
 */
package app.debug

import app.webview.PageInfo

/**
 * The debug module's settings service (DeviceInfoProvider): in this release build every switch
 * keeps its online default; only the push device token is held.
 */
interface WebkitSettings {
    fun setDeviceToken(token: String?)

    fun getDeviceToken(): String?

    /** The debug panel's server mode; -1 when none is chosen. */
    fun getMode(): Int = -1

    /** The server environment: 0 is online. */
    fun environment(): Int = 0

    fun isDebugEnabled(): Boolean = false

    fun forceNewUser(): Boolean = false

    fun isRestricted(): Boolean = false

    fun isBlocked(): Boolean = false

    /** A countdown the debug panel sets, in seconds; 0 when none is set. */
    fun getCountdownDefault(): Int = 0

    /** Whether requests carry a test lane, and its name. */
    fun bedrockLane(): Pair<Boolean, String> = false to ""

    /** The page the debug panel opens in the web container; none by default. */
    fun webkitConfig(): PageInfo = object : PageInfo {
        // The object expression sits in the default body, so each call returns a new PageInfo with
        // an empty URL and no title.
        override fun getUrl(): String = ""
        override fun getTitle(): String? = null
        override fun isLoaded(): Boolean = false
    }
}
