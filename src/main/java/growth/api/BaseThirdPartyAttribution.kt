/*
 * Gives attribution providers a shared base. initialize stores the host, init parameters and
 * device info, then calls the subclass's onInitialize, logging the start, the end or the error and
 * rethrowing any exception. Listeners build up in a list, and each notify method fans a result out
 * to every listener, logging and skipping one that throws so the rest still receive it.
 */
package growth.api

import app.sdk.init.DeviceInfo
import app.sdk.init.SdkInitParams
import app.usergrowth.log.TaggedLogger

abstract class BaseThirdPartyAttribution : AttributionProvider, TaggedLogger {

    /**
     * Set only by initialize; reading any of these three lateinit fields before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var growthHost: GrowthHost
    lateinit var sdkParams: SdkInitParams
    lateinit var deviceInfo: DeviceInfo

    /**
     * Duplicates are not filtered, so a listener added twice receives each notification twice.
     */
    val listeners = mutableListOf<ConversionListener>()

    // ===== Abstract members =====

    /** SDK-specific initialization (called after base fields are set) */
    abstract fun onInitialize()

    /** SDK-specific handling of the debug flag */
    abstract fun onDebugModeChanged(debugEnabled: Boolean)

    override fun setDebugMode(debugEnabled: Boolean) {
        logWarning("setDebugMode: $debugEnabled")
        onDebugModeChanged(debugEnabled)
    }

    override fun initialize(
        growthHost: GrowthHost,
        params: SdkInitParams,
        deviceInfo: DeviceInfo
    ) {
        logMethodStart("initialize", mapOf(
            "appId" to params.appIdValue,
            "deviceId" to deviceInfo.deviceIdentifier,
            "isFirstLaunch" to deviceInfo.isFirstLaunch
        ))
        // Assigned before onInitialize runs, so the subclass hook can read all three fields.
        this.growthHost = growthHost
        this.sdkParams = params
        this.deviceInfo = deviceInfo

        try {
            onInitialize()
            logMethodEnd("initialize")
        } catch (e: Exception) {
            logMethodError("initialize", e)
            // Rethrown after logging, so the caller sees the failure, while the three fields stay
            // assigned even though setup failed.
            throw e
        }
    }

    override fun setConversionListener(listener: ConversionListener) {
        listeners.add(listener)
        logDebug("setConversionListener: listener added, total: ${listeners.size}")
    }

    /** Notifies every registered listener; a failing listener is logged and skipped */
    suspend fun notifyConversionResult(attributionName: AttributionType, result: Map<String, Any>?) {
        logAttribution(attributionName.key, result)
        for (panel in listeners) {
            try {
                panel.handleAttribution(attributionName, result)
            } catch (e: Exception) {
                logError("notifyConversionResult failed for listener", e)
            }
        }
    }

    /**
     * Unlike notifyConversionResult, this is not suspending, and it logs only the id, not the data
     * map.
     */
    fun notifyReportAfConvert(appsFlyerId: String, data: Map<String, Any>?) {
        logDebug("notifyReportAfConvert: appsFlyerId=$appsFlyerId")
        for (panel in listeners) {
            try {
                panel.reportAfConvert(appsFlyerId, data)
            } catch (e: Exception) {
                logError("notifyReportAfConvert failed for listener", e)
            }
        }
    }
}
