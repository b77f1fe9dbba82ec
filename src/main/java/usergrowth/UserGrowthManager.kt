/*
 * Singleton that holds the growth SDK's shared state and routes attribution work between the host
 * and the registered attribution providers. Providers are registered first, and init then stores
 * the params and host, builds device info, marks the SDK initialized and wires each provider with
 * a listener. That listener forwards conversion callbacks back into handleAttributionCallback,
 * which reports each attribution key once and then notifies the host. Most entry points return
 * early until init has set the lateinit fields, and the parameter getters merge each provider's
 * maps in registration order.
 */
package usergrowth

import app.net.json.populateJson
import app.relink.model.RelinkResponse
import app.sdk.init.DeviceInfo
import app.sdk.init.SdkInitParams
import app.usergrowth.log.GrowthLogger
import growth.api.AttributionProvider
import growth.api.AttributionType
import growth.api.ConversionListener
import growth.api.GrowthHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import meerkat.report.UserGrowthRepo
import meerkat.report.buildActiveParam
import meerkat.report.reportAppActive
import meerkat.report.relinkResponse
import meerkat.report.updateMeerkatRequest

/**
 * User Growth SDK management class
 * Responsible for SDK initialization, attribution provider management, and conversion reporting
 */
internal object UserGrowthManager {
    private const val TAG = "UserGrowthManager"

    /** SDK initialization status flag */
    private var initialized = false

    /** Device related information */
    lateinit var deviceInfo: DeviceInfo

    /** SDK initialization parameters */
    lateinit var params: SdkInitParams

    /** Host application implementation */
    lateinit var growthHost: GrowthHost

    /** Debug mode flag */
    var debugMode = false
        /**
         * Written by setDebugMode and setDebugFlag, and read in init's catch block to decide
         * whether a failure is rethrown.
         */
        private set

    /** Conversion listener mapping */
    private val conversionListeners = mutableMapOf<String, ConversionListener>()

    /** Attribution providing collection */
    private val attributionProviders = mutableListOf<AttributionProvider>()


    /**
     * The Android ID comes from UserGrowthRepo; every other field is copied from the init params.
     */
    fun buildDeviceInfo(params: SdkInitParams) = DeviceInfo(
        deviceIdentifier = params.deviceIdValue,
        androidId = UserGrowthRepo.androidId,
        oaid = params.oaidValue,
        appVersion = params.versionName,
        isFirstLaunch = params.isFirstLaunch
    )


    /**
     * Keys are merged in registration order, so a later provider overwrites an earlier one, e.g. A
     * gives x=1 and B gives x=2, so the result is x=2. An exception from any provider propagates
     * to the caller.
     */
    fun getProviderParams(): Map<String, Any> {
        val providerParams = mutableMapOf<String, Any>()
        attributionProviders.forEach { provider ->
            providerParams.putAll(provider.providerParams())
        }
        return providerParams
    }

    /**
     * Unlike getProviderParams, a provider that throws is logged and skipped, and the maps of the
     * remaining providers are still merged.
     */
    fun getCommonEventParams(): Map<String, Any> {
        val providerParams = mutableMapOf<String, Any>()
        attributionProviders.forEach { provider ->
            try {
                val params = provider.commonEventParams()
                providerParams.putAll(params)
            } catch (e: Exception) {
                GrowthLogger.errorWithCause(TAG, "Failed to provide common event params: ${provider.javaClass.simpleName}", e)
            }
        }
        return providerParams
    }

    /**
     * No per-provider catch, so an exception from any provider's convertParams ends the call and
     * reaches the caller.
     */
    internal suspend fun getConvertParams(): Map<String, Any> {
        val activeParams = mutableMapOf<String, Any>()
        attributionProviders.forEach { provider ->
            activeParams.putAll(provider.convertParams())
        }
        return activeParams
    }

    /**
     * Returns the relink response only when the backend answers with code 0. It returns null when
     * the SDK is not initialized, the key was already reported, the backend fails or anything
     * throws.
     */
    internal suspend fun handleAttributionCallback(
        attributionName: AttributionType,
        data: Map<String, Any>?
    ): RelinkResponse? {
        GrowthLogger.logMethodStart(TAG, "handleAttributionCallback", mapOf("attributionName" to attributionName.key, "hasData" to (data != null)))
        // Guards the lateinit fields growthHost, params and deviceInfo, which would throw if read
        // before init.
        if(!initialized) {
            GrowthLogger.warn(TAG, "SDK not initialized, cannot handle attribution callback")
            return null
        }

        // Skip attributions already reported (stored as comma-separated keys)
        val reportedAttribution2 = UserGrowthRepo.reportedAttribution
            // Matches whole comma-separated entries, e.g. a stored "a,b" matches the key "b" but a
            // stored "ab" does not match "a".
            if(reportedAttribution2?.split(",")?.contains(attributionName.key)==true) {
                GrowthLogger.warn(TAG, "Attribution already reported, attributionName=${attributionName.key}")
                return null
            }

        // Send response to backend
        try {
            // The block's last expression is its value, so response is either the successful
            // result or null.
            val response = withContext(growthHost.mainScope) {
                GrowthLogger.info(TAG, "Sending relink response for ${attributionName.key}")
                val result = relinkResponse(
                    growthHost,
                    params,
                    deviceInfo,
                    attributionName.key
                ) {
                    // A null data map is sent as an empty map.
                    populateJson(it, data ?: mutableMapOf())
                }
                if (result != null && result.code == 0) {
                    GrowthLogger.info(TAG, "Relink response success: deeplink=${result.data?.deeplink}")
                    result
                } else {
                    GrowthLogger.warn(TAG, "Relink response failed with code: ${result?.code}")
                    null
                }
            }

            // Notify host of conversion
            withContext(growthHost.ioScope) {
                GrowthLogger.debug(TAG, "Notifying host of conversion success")
                // Appends the key to the stored list that the check above reads, so a later
                // callback with the same key returns null.
                UserGrowthRepo.reportedAttribution = UserGrowthRepo.reportedAttribution+","+attributionName.key
                growthHost.notifyConversion(
                    attributionName,
                    response?.data?.deeplink,
                    data
                )
            }
            GrowthLogger.logMethodEnd(TAG, "handleAttributionCallback")
            return response
        } catch (e: Exception) {
            // If relink throws, the key-recording step above never runs, so a later callback for
            // the same key is attempted again.
            GrowthLogger.logMethodError(TAG, "handleAttributionCallback", e)
        }
        return null
    }


    /**
     * Initialize SDK
     * 1. Generate device information
     * 2. Initialize all attribution providers
     * 3. Set debug mode
     * 4. Report app activation if new device
     */
    fun init(
        params: SdkInitParams,
        host: GrowthHost
    ) {
        GrowthLogger.logMethodStart(
            TAG,
            "init",
            mapOf("appId" to params.appIdValue, "deviceId" to params.deviceIdValue, "isFirstLaunch" to params.isFirstLaunch)
        )

        // A second call is ignored even if it passes different params or a different host.
        if (initialized) {
            GrowthLogger.warn(TAG, "SDK already initialized, skipping")
            return
        }

        try {
            // Save parameters
            growthHost = host
            this.params = params
            this.growthHost = host

            // Setup logger
            GrowthLogger.setup(host, params.isDebugModeValue)

            // Generate device information
            deviceInfo = buildDeviceInfo(params)
            GrowthLogger.info(TAG, "Device info generated: deviceId=${deviceInfo.deviceIdentifier}, isFirstLaunch=${deviceInfo.isFirstLaunch}")

            // Set before the providers and the app-active report run. It stays true if a later
            // step throws, so init cannot be retried after a partial failure.
            initialized = true

            // Initialize all attribution providers
            initializeAllProviders()

            // Set debug mode
            setDebugMode(params.isDebugModeValue)

            // Report app activation for new devices
            if (this.params.isNewDevice) {
                // Fire-and-forget: init returns without waiting for the app-active report to
                // finish.
                CoroutineScope(growthHost.mainScope).launch {
                    try {
                        // The host event is sent before the server report, so it fires even when
                        // reportAppActive fails.
                        growthHost.reportEvent("app_active", mutableMapOf())
                        GrowthLogger.info(TAG, "Reporting app active...")
                        val activeParam = buildActiveParam(growthHost, params, deviceInfo)
                        val response = reportAppActive(growthHost, this@UserGrowthManager.params, activeParam)
                        GrowthLogger.info(TAG, "App active reported successfully")

                        // The host is notified as MM_ACTIVE with no data; the deeplink is null if
                        // the response or its data is null.
                        withContext(growthHost.ioScope) {
                            growthHost.notifyConversion(
                                AttributionType.MM_ACTIVE,
                                response?.data?.deeplink,
                                null
                            )
                        }
                    } catch (e: Exception) {
                        // A failure here is only logged, so the host gets no MM_ACTIVE
                        // notification and the report is not retried.
                        GrowthLogger.errorWithCause(TAG, "Failed to report app active", e)
                    }
                }
            }

            GrowthLogger.logMethodEnd(TAG, "init")
        } catch (e: Exception) {
            GrowthLogger.logMethodError(TAG, "init", e)
            // Failures are swallowed unless debug mode is on. A failure before setDebugMode runs
            // is rethrown only if setDebugFlag(true) was called first.
            if (debugMode) {
                throw e
            }
        }
    }

    /**
     * Initialize all attribution providers
     * and set their conversion listeners
     */
    fun initializeAllProviders() {
        // Only providers registered at this point are initialized, so providers added later need
        // another call. Calling this again re-initializes every provider and replaces its
        // listener.
        GrowthLogger.logMethodStart(TAG, "initializeAllProviders", mapOf("providerCount" to attributionProviders.size))

        attributionProviders.forEach { provider ->
            try {
                GrowthLogger.info(TAG, "Initializing provider: ${provider.javaClass.simpleName}")

                // If initialize throws, setConversionListener is skipped for that provider, so its
                // callbacks never reach this manager.
                provider.initialize(
                    growthHost,
                    params,
                    deviceInfo
                )

                // Set attribution conversion listener
                provider.setConversionListener(object : ConversionListener {
                    override fun reportAfConvert(appsflyerId: String, data: Map<String, Any>?) {
                        // The flag is set only after updateMeerkatRequest succeeds, so a failed
                        // update lets a later call try again.
                        if(UserGrowthRepo.hasAFReported) {
                            return
                        }
                        GrowthLogger.debug(TAG, "reportAfConvert: appsflyerId=$appsflyerId")
                        CoroutineScope(growthHost.mainScope).launch {
                            try {
                                updateMeerkatRequest(growthHost, appsflyerId, deviceInfo.deviceIdentifier, params, data)
                                UserGrowthRepo.hasAFReported = true
                                GrowthLogger.info(TAG, "Meerkat request updated successfully")
                            } catch (e: Exception) {
                                GrowthLogger.errorWithCause(TAG, "Failed to update Meerkat request", e)
                            }
                        }
                    }

                    override suspend fun handleAttribution(
                        attributionType: AttributionType,
                        data: Map<String, Any>?
                    ): RelinkResponse? {
                        // Routes provider callbacks through the same initialized check and
                        // already-reported check as any other attribution.
                        return handleAttributionCallback(
                            attributionName = attributionType,
                            data = data
                        )
                    }
                })

                GrowthLogger.info(TAG, "Provider initialized successfully: ${provider.javaClass.simpleName}")
            } catch (e: Exception) {
                GrowthLogger.errorWithCause(TAG, "Failed to initialize provider: ${provider.javaClass.simpleName}", e)
            }
        }

        GrowthLogger.logMethodEnd(TAG, "initializeAllProviders")
    }

    /**
     * Does nothing before init; a provider that throws is logged and the remaining providers are
     * still called.
     */
    fun onCustomConvert() {
        if (!initialized) {
            return
        }
        attributionProviders.forEach { provider ->
            try {
                GrowthLogger.info(TAG, "onCustomCovert provider: ${provider.javaClass.simpleName}")
                provider.onCustomConvert()
            } catch (e: Exception) {
                GrowthLogger.errorWithCause(TAG, "Failed to onCustomCovert provider: ${provider.javaClass.simpleName}", e)
            }
        }
    }

    /**
     * Returns an empty map before init, so callers never read the unset lateinit fields.
     */
    fun getBaseParams(): Map<String, Any?> {
        if (!initialized) {
            return mutableMapOf()
        }

        var result = mutableMapOf<String, Any?>()
        result["channel"]=params.channelValue
        result["device_id"]=deviceInfo.deviceIdentifier
        // Added after channel and device_id, so a provider returning either key replaces the value
        // set above.
        result.putAll(getCommonEventParams())
        return result
    }


    /**
     * Register attribution provider
     */
    fun registerAttribution(provider: AttributionProvider) {
        GrowthLogger.debug(TAG, "registerAttribution: ${provider.javaClass.simpleName}")
        // Duplicates are not filtered, so the same provider registered twice is initialized and
        // queried twice. List order decides which provider wins on key clashes in the merged maps.
        attributionProviders.add(provider)
        GrowthLogger.info(TAG, "Attribution provider registered, total providers: ${attributionProviders.size}")
    }

    /**
     * Register conversion listener
     */
    fun registerConversionListener(key: String, listener: ConversionListener) {
        GrowthLogger.debug(TAG, "registerConversionListener: key=$key")
        // Registering under an existing key replaces the earlier listener.
        conversionListeners[key] = listener
        GrowthLogger.info(TAG, "Conversion listener registered, total: ${conversionListeners.size}")
    }

    /**
     * Set debug mode
     * Affects logging and exception handling
     */
    fun setDebugMode(enable: Boolean) {
        GrowthLogger.info(TAG, "setDebugMode: $enable")
        debugMode = enable
        // Also switches logger output, and then pushes the same flag to each provider; a provider
        // that throws is logged and skipped.
        GrowthLogger.setEnabled(enable)
        attributionProviders.forEach { provider ->
            try {
                provider.setDebugMode(enable)
                GrowthLogger.debug(TAG, "Debug mode updated for ${provider.javaClass.simpleName}")
            } catch (e: Exception) {
                GrowthLogger.errorWithCause(TAG, "Failed to set debug mode for ${provider.javaClass.simpleName}", e)
            }
        }
    }

    /**
     * Changes only the flag read by init's catch block; the logger and the providers keep their
     * current setting.
     */
    fun setDebugFlag(enable: Boolean) {
        debugMode = enable
    }

    /**
     * Unregister conversion listener
     */
    fun unregisterConversionListener(key: String) {
        GrowthLogger.debug(TAG, "unregisterConversionListener: key=$key")
        // Removing a key that is not present leaves the map unchanged.
        conversionListeners.remove(key)
        GrowthLogger.info(TAG, "Conversion listener removed, remaining: ${conversionListeners.size}")
    }

}
