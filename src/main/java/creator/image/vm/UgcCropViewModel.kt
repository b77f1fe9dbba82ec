/*
 * Exposes image upload, preprocessing, subject detection and UGC cropping to a crop screen as a
 * ViewModel. Every ImageUploader call is forwarded to one BaseImageOptionImpl instance that this
 * class creates and owns. The crop parameter is fixed at construction through the nested factory
 * and kept in cropParam. The upload options and the host fragment are handed on to the repository
 * instead of being stored here.
 */
package creator.image.vm

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.paging.StatefulViewModel
import app.status.SubjectCropper
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import com.pelneren.moss.business.creator.api.bean.UgcCropParam

/**
 * UGC Crop ViewModel - 处理 UGC 模式裁剪流程的业务逻辑
 *
 * 职责:
 * - 图片上传（预处理、质量检测、上传）
 * - 主体检测（detectSubject）
 * - UGC 裁剪（cropUgcImage）
 *
 * 通过 `ViewModelProvider.Factory` 传入构造参数 `cropParam`。
 */
class UgcCropViewModel(
    val cropParam: UgcCropParam
) : StatefulViewModel(), ImageUploader {

    /**
     * Factory：传入 cropParam 创建 UgcCropViewModel
     */
    class UgcCropViewModelFactory(
        private val cropParam: UgcCropParam
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so the unchecked cast only fits when a UgcCropViewModel or
            // one of its supertypes is requested.
            return UgcCropViewModel(cropParam) as T
        }
    }
    // ===== Repository =====
    private val repository: BaseImageOptionImpl = BaseImageOptionImpl()

    // ===== ImageUploader 接口实现 (委托给 Repository) =====

    override suspend fun uploadImage(
        uri: Uri,
        localCacheKey: String?,
        options: Map<String, Any?>?
    ) = repository.uploadImage(uri, localCacheKey, options)

    /**
     * Like uploadImage, each override below passes its arguments through unchanged and returns the
     * repository's result. The ViewModel adds no state, threading or error handling of its own.
     */
    override suspend fun uploadImageBitmap(
        context: android.content.Context,
        uri: Uri
    ) = repository.uploadImageBitmap(context, uri)

    override suspend fun preprocessImage(
        context: android.content.Context,
        source: Uri,
        targetLimit: Int?
    ) = repository.preprocessImage(context, source, targetLimit)

    override suspend fun checkAndUploadImage(
        context: android.content.Context,
        source: Uri,
        subKey: String?,
        targetLimit: Int?,
        options: Map<String, Any?>?
    ) = repository.checkAndUploadImage(context, source, subKey, targetLimit, options)

    override suspend fun uploadWithDetectFace(
        context: android.content.Context,
        source: Uri,
        options: Map<String, Any?>?
    ) = repository.uploadWithDetectFace(context, source, options)

    override suspend fun uploadFromUrl(
        context: android.content.Context,
        url: String
    ) = repository.uploadFromUrl(context, url)

    /**
     * This property has no backing field in this class. Reads and writes go straight to the
     * repository, so the value lives there.
     */
    override var uploadOptions: SubjectCropper?
        get() = repository.uploadOptions
        set(options) { repository.uploadOptions = options }

    override suspend fun detectSubject(param: SubjectDetectParam) =
        repository.detectSubject(param)

    /**
     * Crops with the param passed in, not with the cropParam given to the constructor.
     */
    override suspend fun cropUgcImage(param: UgcCropParam) =
        repository.cropUgcImage(param)

    /**
     * The fragment is passed on to the repository, and this ViewModel keeps no reference to it.
     */
    override fun attachToFragment(hostFragment: androidx.fragment.app.Fragment) {
        repository.attachToFragment(hostFragment)
    }
}
