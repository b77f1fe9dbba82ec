/*
 * Sends video reports to the server as JSON POST bodies through NetworkManager and returns its
 * response, which may be null. reportVideo posts free-text content to the first endpoint, and
 * reportVideoByIds posts a list of ids and a description to the v2 endpoint.
 */
package video.report

import app.common3.jsonObjectOf
import app.network.response.BaseResp2
import network.NetworkManager

object VideoReportRepository {
    /**
     * content defaults to empty, so a caller can report with only the video id.
     */
    fun reportVideo(videoID: String, content: String = ""): BaseResp2<Any>? {
        return NetworkManager.post<Any>(
            url = "/api/multimodal/video/report",
            body = jsonObjectOf(
                "videoID" to videoID,
                "content" to content,
            ),
        )
    }

    private fun getExtension(url: String): String {
        return if (url.contains('.')) url.substring(url.lastIndexOf('.')) else ""
    }

    /**
     * 视频举报
     */
    fun reportVideoByIds(
        ids: List<Int?>,
        videoID: String,
        desc: String,
    ): BaseResp2<Any>? {
        // The ids list goes into the body under the "type" key.
        return NetworkManager.post<Any>(
            url = "/v2/api/multimodal/video/report",
            body = jsonObjectOf(
                "type" to ids,
                "desc" to desc,
                "videoID" to videoID,
            )
        )
    }
}
