/*
 * Stores the growth host and forwards everything else to UserGrowthManager, so every getter
 * returns whatever the SDK currently holds.
 */
package usergrowth

import app.sdk.init.SdkInitParams
import growth.api.AttributionProvider
import growth.api.GrowthHost

/**
 * The app's entry to the user-growth SDK (UserGrowthManager): start-up, attribution providers, the
 * parameters that go into analytics and the growth reports, and the registration conversion.
 */
object ReportSettings {
    private var host: GrowthHost? = null

    fun init(params: SdkInitParams, host: GrowthHost) {
        // The host is stored before the SDK init, so currentHost already returns it while init
        // runs.
        this.host = host
        UserGrowthManager.init(params, host)
    }

    /**
     * Null until init has been called.
     */
    fun currentHost(): GrowthHost? = host

    /** Whether the growth reports go to the SDK's sandbox (set before init, by build region). */
    private var sandbox: Boolean = false

    fun setUseSandbox(useSandbox: Boolean) {
        sandbox = useSandbox
    }

    fun setAttribution(provider: AttributionProvider) = UserGrowthManager.registerAttribution(provider)

    fun getCommonParams(): Map<String, Any> = UserGrowthManager.getCommonEventParams()

    fun activeParams(): Map<String, Any> = UserGrowthManager.getProviderParams()

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun convertParams(): Map<String, Any> = UserGrowthManager.getConvertParams()

    fun onCustomConvert() = UserGrowthManager.onCustomConvert()
}
