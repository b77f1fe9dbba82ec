package detail.list

import app.common3.jsonObjectOf
import app.feed3.GetMyBatchFeedsResp
import app.feed3.GetMyLikeFeedsResp
import app.feed3.GetMyPostFeedsResp
import app.network.response.BaseResp2
import detail.repo.DetailRepo
import feed2.FilterType
import feed2.fromVideoType
import feed2.getVideoTypes
import network.NetworkManager

class DetailListViewModel {
    /**
     * Only filterType.type is sent to the server. Other fields of filterType have no effect on the
     * request.
     */
    suspend fun loadMyPostData(filterType: FilterType, currentId: String): BaseResp2<GetMyPostFeedsResp> {
        return MyPostRequest(
            type = filterType.type,
            currentId = currentId
        ).invoke()
    }

    suspend fun loadMyLikeData(filterType: FilterType, currentId: String): BaseResp2<GetMyLikeFeedsResp> {
        return MyLikeRequest(
            type = filterType.type,
            currentId = currentId
        ).invoke()
    }

    /**
     * Loads image_edit creation history in pages of 20. A null cursor is passed on as null, and
     * any other cursor is sent unchanged.
     */
    suspend fun loadImageEditHistoryData(cursor: String?, skipSourceFileId: String): BaseResp2<GetMyBatchFeedsResp> {
        return ImageEditHistoryRequest(cursor?.toString(), 20).invoke()
    }

    private inner class ImageEditFeedRequest(
        private val cursor: String?,
        private val type: String,
        private val skipSourceFileId: String
    ) {
        suspend operator fun invoke(): BaseResp2<GetMyBatchFeedsResp> {
            return NetworkManager.post(
                path = "/api/feed/creation/my/batch",
                body = jsonObjectOf(
                    "cursor" to cursor,
                    "limit" to 20,
                    "type" to type,
                    "scene" to "create",
                    "feedTypes" to getVideoTypes(fromVideoType(args.videoType) ?: FilterType.All),
                    "skipSourceFileID" to skipSourceFileId
                )
            )
        }
    }

    /**
     * 从 DetailRepo 拉取 image_edit 类型的创作记录。
     */
    private class ImageEditHistoryRequest(
        private val cursor: String?,
        private val limit: Int
    ) {
        /**
         * The cursor is forwarded as given, and the "image_edit" type is fixed here rather than
         * chosen by the caller.
         */
        suspend operator fun invoke(): BaseResp2<GetMyBatchFeedsResp> {
            return DetailRepo.getToolCreations(
                type = "image_edit",
                cursor = cursor?.toString(),
                limit = limit
            )
        }
    }

    private class MyPostRequest(
        private val type: String,
        private val currentId: String
    ) {

        suspend operator fun invoke(): BaseResp2<GetMyPostFeedsResp> {

            // The "currentID" key spelling is what is sent to the server. Each call asks for at
            // most 20 items, counted from currentId.
            val body = jsonObjectOf(
                "type" to type,
                "currentID" to currentId,
                "limit" to 20
            )

            // The first type argument sets the response body type (GetMyPostFeedsResp). The String
            // argument is only needed so the call's generic parameters are fully spelled out.
            return NetworkManager.post<GetMyPostFeedsResp, String>(
                path = "/api/feed/my/post",
                body = body
            )
        }
    }

    private class MyLikeRequest(
        private val type: String,
        private val currentId: String
    ) {

        suspend operator fun invoke(): BaseResp2<GetMyLikeFeedsResp> {

            // This body has the same shape as the one in MyPostRequest. Only the path and the
            // response type differ, so a change to one body usually needs the same change here.
            val body = jsonObjectOf(
                "type" to type,
                "currentID" to currentId,
                "limit" to 20
            )

            return NetworkManager.post<GetMyLikeFeedsResp, String>(
                path = "/api/feed/my/like",
                body = body
            )
        }
    }
}
