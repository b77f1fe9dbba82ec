/*
 * Request body that Gson serializes for the offline bundle query, carrying optional bundle
 * metadata and the client app id.
 */
package app.galdalin

import app.offline.PelreLorMeta
import com.google.gson.annotations.SerializedName

data class GetPelreLorReq(
    @SerializedName(value = "bundle_meta")
    val bundleMeta: List<PelreLorMeta>? = null,
    @SerializedName(value = "client_app_id")
    val appId: Long,
) {
    override fun toString(): String {
        return "GetPelreLorReq(bundleMeta=$bundleMeta, appId=$appId)"
    }
}
