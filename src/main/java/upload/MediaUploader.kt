/*
 * Defines a suspending upload of a content Uri with its known size and media type. The result is
 * sealed: the uploaded media on success, or an error message on failure.
 */
package upload

import android.content.Context
import android.net.Uri
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import com.pelneren.moss.business.creator.api.bean.trim.UploadedMedia

interface MediaUploader {

    suspend fun upload(
        context: Context,
        uri: Uri,
        size: Long,
        mediaType: MediaType,
    ): UploadResult

    sealed class UploadResult {
        data class Success(val uploaded: UploadedMedia) : UploadResult()
        data class Failed(val errMsg: String) : UploadResult()
    }
}
