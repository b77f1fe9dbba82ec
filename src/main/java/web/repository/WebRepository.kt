/*
 * Posts the video IDs as a JSON body under the key videoIDs to the batch download endpoint via
 * NetworkManager.postJson, and returns the parsed response, or null.
 */
package web.repository

import app.common3.jsonObjectOf
import app.network.response.BaseResp2
import com.pelneren.moss.common.bean.download.VideoBatchDownloadBean
import network.NetworkManager

object WebRepository {

    fun downloadVideos(videos: List<String>): BaseResp2<VideoBatchDownloadBean>? {
        return NetworkManager.postJson<VideoBatchDownloadBean>(
            url = "/v2/api/multimodal/video/batch_download",
            params = emptyMap(),
            data = jsonObjectOf("videoIDs" to videos)
        )
    }
}
