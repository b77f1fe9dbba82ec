// Stand-in part of the local API server (see LocalApiServer.kt): the offline H5/RN bundles. For
// each bundle the client names with its installed version, the list path answers the server's
// bundle record (seed "offline_bundles", keyed by bundle name) when that is newer, in its own
// envelope {"bundles": [...], "base_resp": {...}}, sent as a RawBody. A record holds the bundle's
// files; the CDN path zips them, and the list names that zip's URL on the host the request came to
// and its MD5.
package localapi

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object OfflineRoutes {
    const val BUNDLE_PATH = "/cdn/offline_bundle"

    /** The bundle's files as one zip, entries in name order with a fixed time, so equal files give equal bytes. */
    private fun zip(record: JsonObject): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            record.getAsJsonObject("files")?.entrySet()?.sortedBy { it.key }?.forEach { (name, text) ->
                zip.putNextEntry(ZipEntry(name).apply { time = 0L })
                zip.write(text.asString.toByteArray(Charsets.UTF_8))
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    private fun md5(bytes: ByteArray): String =
        BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)).toString(16).padStart(32, '0')

    fun install(server: LocalApiServer) {
        server.route("/resource/api/v1/settings/get_offline_bundle") { call ->
            val known = call.state.obj("offline_bundles")
            val bundles = JsonArray()
            call.json.getAsJsonArray("bundle_meta")?.forEach { meta ->
                val name = meta.asJsonObject.get("bundle_name")?.asString ?: return@forEach
                val installed = meta.asJsonObject.get("bundle_version")?.takeIf { !it.isJsonNull }?.asInt ?: 0
                val record = known.getAsJsonObject(name) ?: return@forEach
                val version = record.get("bundle_version").asInt
                if (version > installed) {
                    bundles.add(record.deepCopy().apply {
                        remove("files")
                        addProperty("bundle_name", name)
                        addProperty("bundle_url", "http://${call.headers["host"]}$BUNDLE_PATH?name=" +
                            URLEncoder.encode(name, "UTF-8") + "&version=$version")
                        addProperty("bundle_md5", md5(zip(record)))
                    })
                }
            }
            RawBody(JsonObject().apply {
                add("bundles", bundles)
                add("base_resp", JsonObject().apply { addProperty("status_code", 0); addProperty("status_msg", "ok") })
            })
        }
        // The zip of a bundle's current version; an older or unknown one is gone.
        server.route(BUNDLE_PATH) { call ->
            val record = call.state.obj("offline_bundles").getAsJsonObject(call.require("name"))
                ?.takeIf { it.get("bundle_version").asString == call.require("version") }
                ?: throw ApiError(404, "no such bundle", 404)
            RawBytes(zip(record), "application/zip")
        }
    }
}
