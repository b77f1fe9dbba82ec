/*
 * Fetches the first page of characters, up to 50, with a GET query and returns the parsed
 * response, logging a warning when it is absent or unsuccessful.
 */
package creator.repo

import app.log2.Logger
import app.media.model.CharacterItem
import app.network.response.BaseResp2
import network.NetworkManager

suspend fun fetchCharacterList(): BaseResp2<List<CharacterItem>>? {
    val params = mapOf(
        "page" to 1,
        "pageSize" to 50,
    )
    val RESP = NetworkManager.apiService.get(
        url = "v2/api/multimodal/video/character/list",
        params = params.mapValues { it.value.toString() },
        headers = emptyMap(),
        requestExt = null,
    ).executeWithLog<BaseResp2<List<CharacterItem>>>(
        SubjectListResponseType().type
    )
    // A null response also fails this check, yet it is still returned, so callers must test
    // isSuccess themselves.
    if(RESP?.isSuccess != true){
        Logger.logWarning("UgcRepo") { "fetchCharacterList failed: $RESP" }
    }
    return RESP
}
