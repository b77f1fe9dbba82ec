/*
 * The app supplies one implementation, and the account layer reads everything it needs from it.
 * application and jsonHttpClient are aliases of context and httpClient().
 */
package app.account.net

import android.app.Application
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the account layer (AccountManager, AccountApi and the login services) gets from the app:
 * its context, the HTTP client for the account API, the account config and the log.
 */
interface AccountDependency {
    val context: Application
    val application: Application get() = context
    val scope: CoroutineDispatcher
    val appId: Int
    val appKeys: List<String>
    val androidId: String?

    fun httpClient(): JsonHttpClient

    /**
     * Calls httpClient() on every read, so whether the client is shared depends on the
     * implementation.
     */
    val jsonHttpClient: JsonHttpClient get() = httpClient()

    /** The gender chosen at onboarding, -1 when none was: the start hands it in as [appId]. */
    val gender: Int get() = appId

    /** The interests chosen at onboarding: the start hands them in as [appKeys]. */
    val interests: List<String> get() = appKeys

    fun log(priority: Int, tag: String, msg: String)
}
