/*
 * Fetches one page of presets with a GET query built from the request's type, page and page size,
 * returning the parsed response and logging a warning when it is absent or unsuccessful.
 */
package creator.repo

import app.log2.Logger
import app.media.model.GetPresetListReq
import app.media.model.GetPresetListResp
import app.network.response.BaseResp2
import network.NetworkManager

suspend fun fetchPresetList(
    req: GetPresetListReq
): BaseResp2<GetPresetListResp>? {
    val params = mapOf(
        "type" to req.type,
        "page" to req.page,
        "pageSize" to req.pageSize,
    )
    val RESP = NetworkManager.apiService.get(
        url = "/v1/api/multimodal/preset/list",
        params = params.mapValues { it.value.toString() },
        headers = emptyMap(),
        requestExt = null,
    ).executeWithLog<BaseResp2<GetPresetListResp>>(
        PresetListTypeToken().type
    )
    if(RESP?.isSuccess != true){
        Logger.logWarning("UgcRepo") { "fetchPresetList failed: $RESP" }
    }
    return RESP
}
