/*
 * Runs subject detection for the file and reduces the answer to one face URL, keeping the status
 * so callers see the same success or failure.
 */
package creator.repo

import app.media.model.FaceDetectRep
import app.network.response.BaseResp2

/** 人脸检测 */
class DetectFaceCoroutine(private val fileId: String) {
    /**
     * Detection runs on the caller's thread and blocks it.
     */
    operator fun invoke(): BaseResp2<FaceDetectRep> {
        // A null or failed detection keeps its status with a null payload; on success only the
        // first detected subject's CDN URL is kept, and an empty list gives a null URL.
        return DetectSubjectCoroutine(fileId).invoke().let { it ->
            if (it?.isSuccess() == true) { BaseResp2(it.status, FaceDetectRep(it.payload?.subjectDetectInfoList?.firstOrNull()?.cdnUrl)) }
            else BaseResp2<FaceDetectRep>(it?.status, null)
        }
    }
}
