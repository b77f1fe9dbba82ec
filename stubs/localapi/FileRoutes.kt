// Stand-in part of the local API server (see LocalApiServer.kt): the paths of media upload - the
// STS policy the upload client asks for before storing a file (the Aliyun OSS stand-in keeps files
// on this machine), and the policy callback by which the app registers an uploaded file.
package localapi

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
    }
}
