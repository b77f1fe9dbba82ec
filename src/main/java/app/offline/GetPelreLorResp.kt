/*
 * Gson-mapped reply listing bundle infos alongside its response status.
 */
package app.offline

import com.google.gson.annotations.SerializedName

data class GetPelreLorResp(
    @SerializedName("bundles") val bundles: List<PelreLorInfo>? = null,
    @SerializedName("base_resp") var baseResp: BaseResp? = null
)
