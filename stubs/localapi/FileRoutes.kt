// Stand-in part of the local API server (see LocalApiServer.kt): the paths of media upload - the
// STS policy the upload client asks for before storing a file (the Aliyun OSS stand-in keeps files
// on this machine), the policy callback by which the app registers an uploaded file, and the list of
// the uploaded files.
package localapi

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object FileRoutes {
    const val BUCKET = "video-media"
    private const val TOKEN_LIFETIME_MS = 60 * 60 * 1000L

    private fun utc(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))

    fun install(server: LocalApiServer) {
        // A fresh temporary credential for one upload directory, valid for an hour.
        server.route("/v1/api/files/request_policy") { call ->
            val now = System.currentTimeMillis()
            val policy = JsonObject().apply {
                addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""))
                addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""))
                addProperty("securityToken", UUID.randomUUID().toString())
                addProperty("expiration", utc(now + TOKEN_LIFETIME_MS))
                addProperty("serverTime", utc(now))
                addProperty("dir", "upload")
                addProperty("endpoint", "oss.localhost")
                addProperty("bucketName", BUCKET)
            }
            call.state.edit { obj("oss_policies").add(policy.get("accessKeyId").asString, policy.deepCopy()) }
            policy
        }
        // Registers an uploaded object under a new file id; the extra fields the app sends are kept.
        server.route("/v1/api/files/policy_callback") { call ->
            val bucket = call.require("bucketName")
            val dir = call.require("dir")
            val fileName = call.require("fileName")
            call.require("fileMd5")
            val fileId = "file-" + UUID.randomUUID()
            val record = call.json.deepCopy().apply {
                addProperty("fileID", fileId)
                addProperty("ossPath", "oss://$bucket/$dir/$fileName")
            }
            call.state.edit { obj("files").add(fileId, record) }
            JsonObject().apply {
                addProperty("fileID", fileId)
                addProperty("ossPath", record.get("ossPath").asString)
                addProperty("fileSize", call.param("size")?.toLongOrNull() ?: 0L)
                addProperty("mimeType", call.param("mimeType"))
            }
        }
        // The uploaded files, newest first, of the asked file types (0 video, 1 image, 2 audio),
        // bookmarked ones only when asked, a page after the file of cursorID.
        server.route("/v2/api/upload/files") { call ->
            val types = call.json.getAsJsonArray("fileTypes")?.map { it.asInt }
            val bookmarked = call.param("isBookmarked")?.toBoolean()
            val limit = call.param("limit")?.toIntOrNull() ?: 30
            val all = call.state.obj("files").entrySet().map { (id, v) -> id to v.asJsonObject }
                .map { (id, f) -> Triple(id, f, fileTypeOf(f.get("mimeType")?.asString.orEmpty())) }
                .filter { (_, f, type) -> (types == null || type in types) && (bookmarked != true || f.get("isBookmarked")?.asBoolean == true) }
                .reversed()
            val start = call.param("cursorID")?.let { cur -> all.indexOfFirst { it.first == cur } + 1 } ?: 0
            val pageItems = all.drop(start).take(limit)
            JsonObject().apply {
                add("files", JsonArray().apply {
                    pageItems.forEach { (id, f, type) ->
                        // A seeded file has a CDN path instead, made whole with the request's host.
                        val url = f.get("ossPath")?.asString ?: f.get("cdnUrl")?.asString?.let { "http://${call.headers["host"]}$it" }
                        add(JsonObject().apply {
                            addProperty("id", id)
                            addProperty("name", f.get("fileName")?.asString.orEmpty())
                            addProperty("fileType", type)
                            addProperty("resourceURL", url)
                            addProperty("coverURL", f.get("coverUrl")?.asString ?: url)
                            addProperty("isBookmarked", f.get("isBookmarked")?.asBoolean ?: false)
                            addProperty("durationMs", f.get("duration")?.asLong ?: 0L)
                        })
                    }
                })
                addProperty("hasNext", start + pageItems.size < all.size)
                addProperty("total", all.size)
            }
        }
    }

    private fun fileTypeOf(mimeType: String): Int = when {
        mimeType.startsWith("video/") -> 0
        mimeType.startsWith("audio/") -> 2
        else -> 1
    }
}
