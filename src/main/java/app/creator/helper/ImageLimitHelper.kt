/*
 * Sends a picked image's file id to UgcRepo.fetchTemplate and turns the first detected subject
 * into a NativeMedia.
 */
package app.creator.helper

import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import creator.repo.UgcRepo

/** Subject detection of a picked image before it is handed back to the creation. */
class ImageLimitHelper {
    /**
     * Detects the subject of the uploaded file (the media's url is its file id); the first subject
     * found, as the media to create with, or null when none was found or the request failed.
     */
    suspend fun detectSubject(param: SubjectDetectParam): NativeMedia? {
        val fileId = param.nativeMedia.url
        // A null response and an unsuccessful one both become null here, and both end in a null
        // result.
        val resp = UgcRepo.fetchTemplate(fileId)?.takeIf { it.isSuccess() }
        val subject = resp?.payload?.subjectDetectInfoList?.firstOrNull() ?: return null
        // newFileID falls back to the id sent: url "abc" with no new id gives fileId "abc". cdnUrl
        // fills both url and characterUrl.
        return NativeMedia(
            fileId = subject.newFileID ?: fileId,
            url = subject.cdnUrl,
            characterUrl = subject.cdnUrl,
            characterId = subject.characterID,
        )
    }
}
