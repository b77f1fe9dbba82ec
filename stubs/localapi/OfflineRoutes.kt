// Stand-in part of the local API server (see LocalApiServer.kt): the offline H5/RN bundle list. For
// each bundle the client names with its installed version, it answers the server's bundle record
// (seed "offline_bundles", keyed by bundle name) when that is newer, in its own envelope
// {"bundles": [...], "base_resp": {...}}, sent as a RawBody.
package localapi

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object OfflineRoutes {
    fun install(server: LocalApiServer) {
        server.route("/resource/api/v1/settings/get_offline_bundle") { call ->
            val known = call.state.obj("offline_bundles")
            val bundles = JsonArray()
            call.json.getAsJsonArray("bundle_meta")?.forEach { meta ->
                val name = meta.asJsonObject.get("bundle_name")?.asString ?: return@forEach
                val installed = meta.asJsonObject.get("bundle_version")?.asInt ?: 0
                val record = known.getAsJsonObject(name) ?: return@forEach
                if (record.get("bundle_version").asInt > installed) {
                    bundles.add(record.deepCopy().apply { addProperty("bundle_name", name) })
                }
            }
            RawBody(JsonObject().apply {
                add("bundles", bundles)
                add("base_resp", JsonObject().apply { addProperty("status_code", 0); addProperty("status_msg", "ok") })
            })
        }
    }
}
