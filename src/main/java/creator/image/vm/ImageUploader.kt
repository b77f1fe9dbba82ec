/*
 * Contract for image work: pre-processing, uploading from a Uri or a URL, cropping, and face or
 * subject detection before upload. Most operations are suspend functions returning a nullable
 * Result or object, so callers must handle both null and a failed Result. Only checkAndUploadImage
 * promises a non-null Result, and attachToFragment is the single non-suspending call.
 */
package creator.image.vm

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import app.common3.Result
import app.status.SubjectCropper
import app.upload.UploadFileBean
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import com.pelneren.moss.business.creator.api.bean.UgcCropParam
import com.pelneren.moss.business.creator.api.bean.UgcCropResult

/**
 * 图片上传能力接口
 * 支持基础的图片上传、检查到上传、检测人脸上传等能力
 */
interface ImageUploader {
    /**
     * Nullable and writable, so no cropper may be set when an upload runs.
     */
    var uploadOptions: SubjectCropper?

    suspend fun uploadImageBitmap(context: Context, uri: Uri): Result<String>?

    suspend fun uploadFromUrl(context: Context, url: String): Result<String>?

    /**
     * 预处理图片
     */
    suspend fun preprocessImage(context: Context, uri: Uri, targetWidth: Int? = null): Result<Uri>?

    /**
     * 上传图片
     */
    suspend fun uploadImage(uri: Uri, presetType: String?, options: Map<String, Any?>? = null): Result<UploadFileBean>?

    suspend fun cropUgcImage(param: UgcCropParam): UgcCropResult?

    /**
     * 检测人脸并上传
     */
    suspend fun uploadWithDetectFace(context: Context, uri: Uri, options: Map<String, Any?>? = null): Result<Uri>?

    suspend fun detectSubject(subjectDetectParam: SubjectDetectParam): NativeMedia?

    fun attachToFragment(fragment: Fragment)

    /**
     * 检查并上传
     */
    suspend fun checkAndUploadImage(
        context: Context,
        uri: Uri,
        presetType: String?,
        targetWidth: Int? = null,
        options: Map<String, Any?>? = null
    ): Result<UploadFileBean>
}
