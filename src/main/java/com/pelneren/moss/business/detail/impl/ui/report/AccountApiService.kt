/*
 * Sends an appeal for a video with the user's chosen option, text and images. Each image is first
 * uploaded through OSSUploadManager, then passed to the appeal request by its file id and storage
 * path.
 */
package com.pelneren.moss.business.detail.impl.ui.report

import android.net.Uri
import app.common3.jsonObjectOf
import app.upload2.OSSUploadManager
import app.upload2.buildFromUri
import detail.repo.DetailRepo

/**
 * The appeal of a failed generation: the picked images are uploaded first, then the appeal is sent
 * with their files. Any image that fails to upload stops the appeal.
 */
class AccountApiService {
    suspend fun submitReport(videoId: String, option: String, description: String, images: List<Uri>): Boolean {
        // Uploads run one after another, in list order, because map calls the suspending upload
        // for each image in turn.
        val files = images.map { uri ->
            val uploaded = OSSUploadManager.uploadFile(uri.buildFromUri(), mapOf<String, Any>("fileScene" to 13))
            // An upload with no payload, or one that did not succeed, returns false from inside
            // map. No appeal is sent, and the uploads already finished go unused.
            val file = uploaded?.payload?.takeIf { uploaded.isSuccess } ?: return false
            jsonObjectOf("fileID" to file.fileID, "ossPath" to file.ossPath)
        }
        // A null response counts as a failure.
        return DetailRepo.appealVideo(videoId, option, description, files)?.isSuccess == true
    }
}

val accountApiService = AccountApiService()
