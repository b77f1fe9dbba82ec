// Stand-in part of the local API server (see LocalApiServer.kt): the growth service's reports
// (meerkat-reporter), in that service's own envelope {"code", "msg", "requestId", "data"}. An app
// activation is kept per device ("growth_activations"); when an ad click of "growth_clicks" names
// the device (by OAID or Android id), the answer carries that click's deferred deep link.
// Conversions are kept in "growth_conversions".
package localapi

import com.google.gson.JsonObject
import java.util.UUID

object GrowthRoutes {
    private fun envelope(data: JsonObject) = RawBody(JsonObject().apply {
        addProperty("code", 0)
        addProperty("msg", "")
        addProperty("requestId", UUID.randomUUID().toString())
        add("data", data)
    })

    fun install(server: LocalApiServer) {
        server.route("/meerkat-reporter/api/report/app-active") { call ->
            val device = call.require("deviceId")
            val properties = call.json.getAsJsonObject("properties") ?: JsonObject()
            call.state.edit {
                obj("growth_activations").add(device, properties)
                val clicks = obj("growth_clicks")
                val click = listOf("oaid", "android_id").firstNotNullOfOrNull { key ->
                    properties.get(key)?.asString?.takeIf { it.isNotEmpty() }?.let { clicks.get(it)?.asString }
                }
                envelope(JsonObject().apply { click?.let { addProperty("deepLink", it) } })
            }
        }
        for (path in listOf("/meerkat-reporter/api/report/channel-convert", "/meerkat-reporter/api/report/convert")) {
            server.route(path) { call ->
                call.state.edit { obj("growth_conversions").add(UUID.randomUUID().toString(), call.json) }
                envelope(JsonObject())
            }
        }
    }
}
