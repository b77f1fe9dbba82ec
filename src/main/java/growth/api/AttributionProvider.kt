/*
 * A provider must implement initialize, setConversionListener and setDebugMode; the other four
 * default to doing nothing or to an empty map, so it overrides only what it supplies.
 */
package growth.api

import app.sdk.init.DeviceInfo
import app.sdk.init.SdkInitParams

/** A third-party attribution SDK that the growth manager initialises and asks for parameters. */
interface AttributionProvider {
    fun initialize(growthHost: GrowthHost, params: SdkInitParams, deviceInfo: DeviceInfo)

    fun setConversionListener(listener: ConversionListener)

    fun setDebugMode(debugEnabled: Boolean)

    fun onCustomConvert() {}

    fun providerParams(): Map<String, Any> = emptyMap()

    fun commonEventParams(): Map<String, Any> = emptyMap()

    suspend fun convertParams(): Map<String, Any> = emptyMap()
}
