/*
 * Results come back two ways: a plain report, and a suspending handler that answers a
 * RelinkResponse or null.
 */
package growth.api

import app.relink.model.RelinkResponse

/** What an attribution provider reports back to the growth manager. */
interface ConversionListener {
    fun reportAfConvert(appsflyerId: String, data: Map<String, Any>?)

    suspend fun handleAttribution(attributionType: AttributionType, data: Map<String, Any>?): RelinkResponse?
}
