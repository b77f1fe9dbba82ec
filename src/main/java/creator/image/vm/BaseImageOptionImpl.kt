/*
 * Validates, optionally re-encodes and uploads images for a creator flow, and hands crop and
 * subject-detection requests to a SubjectCropper. checkAndUploadImage passes the image through
 * preprocessImage and then uploadImage. preprocessImage runs the checks in uploadImageBitmap and,
 * when compressEnabled is set, convertImageToJpeg. uploadImage sends local files through
 * OSSUploadManager and passes http(s) URIs through unchanged. uploadWithDetectFace uploads a local
 * file and then calls uploadFromUrl with the returned file ID. The callback-based methods depend
 * on shared state: cropUgcImage needs uploadOptions, and detectSubject also needs the fragment
 * that attachToFragment stores.
 */
package creator.image.vm

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment
import annotations.ClaymoreServiceLoader
import app.common3.Result
import app.common3.compressBitmapResult
import app.common3.getImageSizeResult
import app.media2.isHttpUri
import app.common3.toBitmapResizeByShortSideResult
import app.common3.toBitmapResult
import app.log2.CreatorModule.INSTANCE as CreatorModule
import app.log2.Logger
import app.media.model.FaceDetectRep
import app.network.response.BaseResp2
import app.network.response.isSuccess
import app.network.response.requireData
import app.status.SubjectCropper
import app.upload.UploadFileBean
import app.upload2.OSSUploadManager
import app.upload2.buildFromUri
import appenv.AppContext
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import com.pelneren.moss.business.creator.api.bean.UgcCropParam
import com.pelneren.moss.business.creator.api.bean.UgcCropResult
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.bean.ugc.SubjectDetectInfo
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isFragmentActive
import creator.repo.UgcRepo
import creatorpanel.CreatorPanel
import filetype.MediaCategory
import filetype.MimeTypeParser
import filetype.WebpChecker
import filetype.getContentSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 图片选项处理实现类
 *
 * 负责处理图片相关操作，包括：
 * - 图片上传
 * - 人脸检测
 * - 图片裁剪
 * - 主体检测
 *
 * @param compressEnabled 是否启用压缩（默认 false）
 */
class BaseImageOptionImpl(
    var compressEnabled: Boolean = false
) : ImageUploader {

    /**
     * Set only by attachToFragment; detectSubject reads it and gives up when it is null or not
     * active.
     */
    private var fragment: Fragment? = null
    /**
     * Backing store for uploadOptions; while it is null, cropUgcImage and detectSubject return
     * null without calling out.
     */
    private var callback: SubjectCropper? = null

    /**
     * Public alias of callback, so assigning uploadOptions from outside has the same effect as the
     * assignment in attachToFragment.
     */
    override var uploadOptions: SubjectCropper?
        get() = callback
        set(value) { callback = value }

    /**
     * Returns the URI to upload: the input itself when compressEnabled is false, otherwise the
     * output of convertImageToJpeg. Validation runs first, so an image that fails any check never
     * reaches conversion.
     */
    override suspend fun preprocessImage(
        context: Context,
        imageUri: Uri,
        maxShortSide: Int?
    ): Result<Uri> {
        // 1. 检查图片是否有效（类型、大小、比例）
        val checkResult = uploadImageBitmap(context, imageUri)
        if (!checkResult.isSuccess) {
            Logger.logErrorTyped(CreatorModule, TAG) { describeImageValidFailure(imageUri, checkResult) }
            // The specific toast chosen by uploadImageBitmap (size, type, animated webp, ratio) is
            // forwarded. The generic photo-fail text is used only when the failure is not a
            // Result.Error or carries no text.
            return Result.error(
                msg = (checkResult as? Result.Error)?.getErrorText()
                    ?: ResourceUtils.getString(R.string.create_i2v_photo_fail_toast),
                cause = (checkResult as? Result.Error)?.throwable
            )
        }

        // 2. 获取图片格式
        val mimeType = checkResult.getOrNull()
        // On success uploadImageBitmap returns the detected extension. This code treats that value
        // as the mime type and later compares it with EXT_JPEG.
        if (mimeType == null) {
            Logger.logErrorTyped(CreatorModule, TAG) { describeMimeTypeNull() }
            return Result.error(
                ResourceUtils.getString(R.string.create_i2v_photo_fail_toast),
                Exception("checkImageValid mimeType null")
            )
        }

        // 3. 转换为JPEG（如果需要）
        val resultUri = if (compressEnabled) {
            // Decoding and encoding use the application context from AppContext, not the context
            // passed in.
            convertImageToJpeg(AppContext.get().application, imageUri, mimeType, maxShortSide)
        } else {
            Result.success(imageUri)
        }
        if (!resultUri.isSuccess) {
            Logger.logErrorTyped(CreatorModule, TAG) { describeJpegConversionFailure(resultUri) }
            // Conversion errors are not shown to the user as they are. The message becomes the
            // generic toast, while the original throwable, or one built from the description, is
            // kept as the cause.
            return Result.error(
                ResourceUtils.getString(R.string.create_i2v_photo_fail_toast),
                (resultUri as? Result.Error)?.throwable ?: Exception(resultUri.getDescription() ?: "convertImageToJpeg failed")
            )
        }

        return resultUri
    }

    // 将图片统一转换为 JPG（可按短边缩放）
    private suspend fun convertImageToJpeg(
        context: Context,
        imageUri: Uri,
        mimeType: String,
        maxShortSide: Int?
    ): Result<Uri> {
        // 无需缩放：直接使用 toBitmap/compress
        if (maxShortSide == null) {
            // With no short-side limit, every image is decoded and re-encoded as JPEG at quality
            // 95, even one that is already JPEG.
            val bitmapResult = imageUri.toBitmapResult(context)
            if (bitmapResult.isFailure) {
                val e = bitmapResult.exceptionOrNull()
                Logger.logErrorTyped(CreatorModule, TAG) { describeToBitmapFailure(imageUri, e) }
                return Result.error("toBitmap failed", e ?: Exception("toBitmap failed for uri:$imageUri"))
            }
            val bitmap = bitmapResult.getOrThrow()
            // The URI returned by compressBitmapResult points at the encoded output, and it
            // replaces imageUri for the upload.
            val compressResult = bitmap.compressBitmapResult(context, Bitmap.CompressFormat.JPEG, 95)
            if (compressResult.isFailure) {
                val e = compressResult.exceptionOrNull()
                Logger.logErrorTyped(CreatorModule, TAG) { describeCompressFailure(imageUri, e) }
                return Result.error("compressBitmap failed", e ?: Exception("compressBitmap failed for uri:$imageUri"))
            }
            return Result.success(compressResult.getOrThrow())
        }

        // 需要缩放：按短边读取尺寸并决定是否需要缩放/重编码
        val sizeResult = imageUri.getImageSizeResult(context)
        if (sizeResult.isFailure) {
            val e = sizeResult.exceptionOrNull()
            Logger.logErrorTyped(CreatorModule, TAG) { describeDimensionsFailure(imageUri, e) }
            return Result.error("getImageDimensions failed", e ?: Exception("getImageDimensions failed for uri:$imageUri"))
        }
        val size = sizeResult.getOrThrow()

        val isJpeg = mimeType.equals(EXT_JPEG, ignoreCase = true)
        // Example with maxShortSide 1080: a "jpeg" image of 1920x1080 is returned unchanged. The
        // same picture as "png", or a "jpeg" of 2400x1440, is resized and re-encoded.
        val needCompressOrResize = !(isJpeg && size.shortSide <= maxShortSide)
        if (!needCompressOrResize) {
            return Result.success(imageUri)
        }

        // 按短边缩放生成新的 Bitmap
        val resizeResult = imageUri.toBitmapResizeByShortSideResult(
            context = context,
            maxShortSide = maxShortSide
        )
        if (resizeResult.isFailure) {
            val e = resizeResult.exceptionOrNull()
            Logger.logErrorTyped(CreatorModule, TAG) { describeResizeFailure(imageUri, maxShortSide, e) }
            return Result.error(
                "toBitmapResizeByShortSide failed",
                e ?: Exception("toBitmapResizeByShortSide failed for uri:$imageUri")
            )
        }
        val resized = resizeResult.getOrThrow()

        // The resized bitmap is encoded the same way as in the unscaled path, as JPEG at quality
        // 95.
        val compressResult = resized.compressBitmapResult(context, Bitmap.CompressFormat.JPEG, 95)
        if (compressResult.isFailure) {
            val e = compressResult.exceptionOrNull()
            Logger.logErrorTyped(CreatorModule, TAG) { describeResizedCompressFailure(imageUri, e) }
            return Result.error(
                "compressBitmap failed",
                e ?: Exception("compressBitmap failed after resize for uri:$imageUri")
            )
        }
        return Result.success(compressResult.getOrThrow())
    }

    /**
     * Checks rather than uploads: it tests size, then format, then animation, then aspect ratio.
     * The first failing check decides the toast, and on success the value is the detected
     * extension, e.g. "png".
     */
    override suspend fun uploadImageBitmap(context: Context, uri: Uri): Result<String> {
        // Every check reads the content behind uri, so the whole sequence runs on Dispatchers.IO.
        return withContext(Dispatchers.IO) {
            try {
                val fileSize = getContentSize(uri, context)
                // 大小检查
                if (fileSize == null || fileSize > MAX_FILE_SIZE) {
                    // An unknown size (null) is rejected the same way as an oversized one. The
                    // limit is 20,971,520 bytes, so a file of exactly that size passes.
                    return@withContext Result.error(
                        ResourceUtils.getString(R.string.toast_image_upload_fail_max_size),
                        newBusinessException("file size invalid: $fileSize, max: $MAX_FILE_SIZE")
                    )
                }

                // Detect the MIME type
                val extension = MimeTypeParser.detectMimeTypeFromUri(context, uri, mediaCategory = MediaCategory.Image)?.extensions?.firstOrNull()
                // Only the first extension of the detected type is compared with
                // SUPPORTED_EXTENSIONS, ignoring case. A type that cannot be detected gives null
                // and is rejected as unsupported.
                if (extension == null || SUPPORTED_EXTENSIONS.none { extension.equals(it, ignoreCase = true) }) {
                    return@withContext Result.error(
                        ResourceUtils.getString(R.string.toast_image_upload_fail_type),
                        newBusinessException("unsupported format: $extension")
                    )
                }

                // Check for animated webp
                if (extension.equals("webp", ignoreCase = true) && WebpChecker.isAnimatedWebp(context, uri)) {
                    // Only webp is probed for animation; a still webp continues to the size and
                    // ratio checks.
                    return@withContext Result.error(
                        ResourceUtils.getString(R.string.toast_image_upload_fail_animated_webp),
                        newBusinessException("animated webp is not supported")
                    )
                }

                // 尺寸与比例检查
                val sizeResult = uri.getImageSizeResult(context)
                if (sizeResult.isFailure) {
                    // A size that cannot be read is reported with the ratio toast. Its cause is
                    // the original exception, without the [BUSINESS] prefix.
                    return@withContext Result.error(
                        ResourceUtils.getString(R.string.toast_image_upload_fail_ratio),
                        sizeResult.exceptionOrNull() ?: Exception("getImageDimensions failed for uri: $uri")
                    )
                }
                val size = sizeResult.getOrThrow()
                val aspectRatio = size.width.toFloat() / size.height
                // The allowed range is 0.4 to 2.5 inclusive. For example, 1000x400 gives 2.5 and
                // passes, while 1000x390 is about 2.56 and fails. Which side is divided by which
                // is width over height.
                if (aspectRatio > MAX_ASPECT_RATIO || aspectRatio < MIN_ASPECT_RATIO) {
                    return@withContext Result.error(
                        ResourceUtils.getString(R.string.toast_image_upload_fail_ratio),
                        newBusinessException("aspect ratio out of range: $aspectRatio, valid: $MIN_ASPECT_RATIO~$MAX_ASPECT_RATIO, dimensions: ${size.width}x${size.height}")
                    )
                }

                return@withContext Result.success(extension)
            } catch (e: Exception) {
                // Any exception thrown by the checks ends here. The generic toast replaces the
                // specific ones, and the new cause keeps only the original message text.
                Logger.logErrorTyped(CreatorModule, TAG) { describeCheckFailure(e) }
                return@withContext Result.error(
                    ResourceUtils.getString(R.string.create_i2v_photo_fail_toast),
                    Exception("checkImageValid failed: ${e.message}")
                )
            }
        }
    }

    /**
     * Sends nothing itself: it fetches the work detail for fileId from UgcRepo and returns that
     * detail's cdnUrl. uploadWithDetectFace uses this call as its face-detection step.
     */
    override suspend fun uploadFromUrl(context: Context, fileId: String): Result<String> {
        val workDetailResp = UgcRepo.fetchWorkDetail(fileId)
        // Success requires both a success status and a non-empty cdnUrl. A success response
        // without the alias is treated as an error that carries the server message, or "" if there
        // is none.
        if (workDetailResp.isSuccess() && !workDetailResp.payload?.cdnUrl.isNullOrEmpty()){
            Logger.logInfo(TAG) { describeFaceDetectSuccess(workDetailResp) }
            return Result.success(workDetailResp.payload?.cdnUrl ?: "")
        }else{
            return Result.error(
                msg = workDetailResp.statusMessage ?: "",
                cause = Exception("detectFace failed: ${workDetailResp.statusMessage ?: ""}, fileId: $fileId")
            )
        }
    }

    /**
     * 处理 UGC 图片裁剪
     * 
     * 委托给业务层实现，由业务层提供具体的裁剪逻辑
     * 
     * @param param 裁剪参数
     * @return 裁剪结果，如果业务层不支持则返回 null
     */
    override suspend fun cropUgcImage(param: UgcCropParam): UgcCropResult? {
        // 委托给业务层实现
        val options = uploadOptions ?: return null

        // 将回调接口转换为协程
        return suspendCoroutine { continuation ->
            options.cropImage(param) { result: UgcCropResult ->
                continuation.resume(result)
            }
        }
    }

    /**
     * 处理主体检测（后台抠图）
     * 
     * 委托给业务层实现，由业务层提供具体的抠图逻辑
     * 
     * @param param 抠图参数，包含 NativeMedia
     * @return 抠图结果，如果业务层不支持则返回 null
     */
    override suspend fun detectSubject(param: SubjectDetectParam): NativeMedia? {
        // 委托给业务层实现
        val options = uploadOptions ?: return null
        
        // 检查 Fragment 活跃状态
        val currentFragment = fragment
        // A missing fragment and an inactive one are treated alike: null is returned and the
        // cropper is never called.
        if (currentFragment?.isFragmentActive() != true) {
            return null
        }
        
        // 将回调接口转换为协程
        return suspendCoroutine { continuation ->
            val nativeMedia = param.nativeMedia
            // The callback must run exactly once. A second resume of the same continuation throws
            // IllegalStateException, and no call leaves this coroutine suspended.
            options.detectSubject(param) { subjectDetectInfo: SubjectDetectInfo? ->
                val result = if (subjectDetectInfo != null) {
                    // The new media keeps the input's url and isFromCharacterLib and takes
                    // characterUrl and characterId from the detection. The input fileId is passed
                    // to getNewFileIdOrDefault as the fallback.
                    NativeMedia(
                        url = nativeMedia.url,
                        fileId = subjectDetectInfo.getNewFileIdOrDefault(nativeMedia.fileId),
                        characterUrl = subjectDetectInfo.cdnUrl,
                        characterId = subjectDetectInfo.characterID,
                        isFromCharacterLib = nativeMedia.isFromCharacterLib
                    )
                } else {
                    // A null detection result resumes with null, the same outcome as having no
                    // cropper or no active fragment.
                    null
                }
                continuation.resume(result)
            }
        }
    }

    override suspend fun uploadImage(imageUri: Uri, originFileId: String?, extra: Map<String, Any?>?): Result<UploadFileBean> {
        // 如果是http(s)链接，直接返回
        if (imageUri.scheme?.startsWith("http") == true) {
            Logger.logInfoTyped(CreatorModule, TAG) { describeHttpUri(imageUri) }
            return Result.success(
                UploadFileBean(
                    fileID = originFileId ?: "",
                    ossPath = imageUri.toString()
                )
            )
        }
        val uploadResult = withContext(Dispatchers.IO) {
            // Null values are dropped from extra before the !! cast, so the upload sees only
            // non-null values; e.g. {"a" to 1, "b" to null} becomes {"a" to 1}. Progress updates
            // are ignored.
            OSSUploadManager.uploadFile(imageUri.buildFromUri(), extraParam = extra?.filterValues { it != null }?.mapValues { it.value!! }) { progress ->
            }
        }

        // A null response counts as a failure, with errorCode and errorMsg both null.
        if (uploadResult?.isSuccess() != true) {
            val errorCode = uploadResult?.statusCode
            val errorMsg = uploadResult?.statusMessage
            Logger.logErrorTyped(CreatorModule, TAG) { describeUploadFailure(errorCode, errorMsg) }

            // Only the ERROR_CODE_DUPLICATE status gets a [BUSINESS]-prefixed cause; every other
            // code, null included, gets a plain Exception.
            val cause = if (errorCode == ERROR_CODE_DUPLICATE) {
                newBusinessException("uploadImage failed code:$errorCode msg:$errorMsg")
            } else {
                // 一般异常
                Exception("uploadImage failed code:$errorCode msg:$errorMsg")
            }

            // The server message is shown if there is one, otherwise the generic toast.
            return Result.error(
                msg = errorMsg ?: ResourceUtils.getString(R.string.create_i2v_photo_fail_toast),
                cause = cause
            )
        }

        // A response with a success status can still carry no data; that case is reported as a
        // generic failure.
        val successData = uploadResult.requireData()
        if (successData == null) {
            Logger.logErrorTyped(CreatorModule, TAG) { describeNullUploadData() }
            return Result.error(
                msg = ResourceUtils.getString(R.string.create_i2v_photo_fail_toast),
                cause = Exception("uploadImage successData is null")
            )
        }
        return Result.success(
            UploadFileBean(
                fileID = successData.fileID,
                ossPath = successData.ossPath
            )
        )
    }

    /**
     * Stores the fragment for the activity check in detectSubject. It replaces uploadOptions with
     * the SubjectCropper that the first loaded CreatorPanel returns for this fragment, and a
     * second call replaces both.
     */
    override fun attachToFragment(fragment: Fragment) {
        // 保存 Fragment 引用用于生命周期安全检查
        this.fragment = fragment
        
        // 获取 SubjectCropper 实例并设置回调
        uploadOptions = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).attachToFragment(fragment)
    }

    companion object {

        // 图片相关常量
        private const val MAX_FILE_SIZE = 20 * 1024 * 1024L // 20MB

        // 支持的文件扩展名
        private const val EXT_JPG = "jpg"
        private const val EXT_JPEG = "jpeg"
        private const val EXT_PNG = "png"
        private const val EXT_WEBP = "webp"
        private const val EXT_HEIF = "heif"
        private const val EXT_HEIC = "heic"

        /**
         * Extensions are compared against this set ignoring case, so "JPG" or "HEIC" also pass.
         */
        private val SUPPORTED_EXTENSIONS = setOf(EXT_JPG, EXT_JPEG, EXT_PNG, EXT_WEBP, EXT_HEIF, EXT_HEIC)
        /**
         * The bounds are reciprocals (2.5 = 1 / 0.4), so an image and its 90-degree rotation pass
         * or fail together.
         */
        private const val MAX_ASPECT_RATIO = 2.5f
        private const val MIN_ASPECT_RATIO = 0.4f
        private const val TAG = "BaseImageOptionImpl"

        /**
         * Response status for which uploadImage builds a [BUSINESS]-prefixed cause instead of a
         * plain one.
         */
        private const val ERROR_CODE_DUPLICATE = 2400007

        private const val LOG_PREFIX = "[BUSINESS]"

        // 业务错误异常，消息带 [BUSINESS] 前缀
        private fun newBusinessException(message: String): Exception {
            // The prefix marks causes of rule-based rejections (size, format, animation, ratio,
            // duplicate status) and sets them apart from plain exceptions.
            return Exception("$LOG_PREFIX $message")
        }
    }

    /**
     * On success it returns the uploaded ossPath as a Uri; the cdnUrl returned by uploadFromUrl is
     * only used as a success signal.
     */
    override suspend fun uploadWithDetectFace(context: Context, localUri: Uri, extra: Map<String, Any?>?): Result<Uri> {
        // Remote URIs are refused here, whereas uploadImage would pass them through unchanged.
        if (isHttpUri(localUri)) {
            return Result.error("uri is remote resource", Exception("uri is remote resource: $localUri"))
        }
        val uploadResult = uploadImage(imageUri = localUri, originFileId = null, extra = extra)
        if (!uploadResult.isSuccess || uploadResult.getOrNull() == null) {
            val cause = (uploadResult as? Result.Error)?.throwable ?: Exception("upload image failed for uri: $localUri")
            return Result.error("upload image failed", cause)
        }
        val fileId = uploadResult.getOrNull()?.fileID ?: ""
        val detectResult = uploadFromUrl(context = context, fileId = fileId)
        if (!detectResult.isSuccess) {
            val cause = (detectResult as? Result.Error)?.throwable ?: Exception("detect face failed for uri: $localUri")
            return Result.error("detect face failed", cause)
        }
        // If ossPath is null, Uri.parse("") returns an empty Uri and no error is raised.
        return Result.success(Uri.parse(uploadResult.getOrNull()?.ossPath ?: ""))
    }

    /**
     * Runs preprocessImage and then uploadImage. With compressEnabled false, the original URI is
     * uploaded once its checks pass, and the upload result is returned as is.
     */
    override suspend fun checkAndUploadImage(
        context: Context,
        uri: Uri,
        originFileId: String?,
        maxShortSide: Int?,
        extra: Map<String, Any?>?
    ): Result<UploadFileBean> {

        // 1. 预处理图片
        val processResult = preprocessImage(context, uri, maxShortSide)
        if (!processResult.isSuccess) {
            return Result.error(
                msg = (processResult as? Result.Error)?.getErrorText() ?:
                    ResourceUtils.getString(R.string.create_i2v_photo_fail_toast),
                cause = (processResult as? Result.Error)?.throwable
            )
        }
        // The !! relies on preprocessImage reporting success only with a non-null URI, which holds
        // for both of its success returns.
        val finalUri = processResult.getOrNull()!!

        // 2. 上传图片到OSS
        val uploadResult = uploadImage(imageUri = finalUri, originFileId = originFileId, extra = extra)

        // 3. 直接返回uploadImage的结果
        return uploadResult
    }

    /**
     * The describe* helpers build the texts passed to the Logger lambdas.
     */
    private fun describeHttpUri(uri: Uri): String =
        "uploadImage https scheme uri:$uri"

    private fun describeUploadFailure(errorCode: Int?, errorMsg: String?): String =
        "uploadImage failed code:$errorCode msg:$errorMsg"

    private fun describeNullUploadData(): String =
        "uploadImage successData is null"

    private fun describeToBitmapFailure(uri: Uri?, throwable: Throwable?): String =
        "toBitmap failed uri:${uri} error:${throwable?.message}"

    private fun describeCompressFailure(uri: Uri?, throwable: Throwable?): String =
        "compressBitmap failed uri:${uri} error:${throwable?.message}"

    private fun describeDimensionsFailure(uri: Uri?, throwable: Throwable?): String =
        "getImageDimensions failed uri:${uri} error:${throwable?.message}"

    private fun describeResizeFailure(uri: Uri?, maxShortSide: Int?, throwable: Throwable?): String =
        "toBitmapResizeByShortSide failed uri:${uri} maxShortSide:${maxShortSide} error:${throwable?.message}"

    private fun describeResizedCompressFailure(uri: Uri?, throwable: Throwable?): String =
        "compressBitmap after resize failed uri:${uri} error:${throwable?.message}"

    private fun describeFaceDetectSuccess(response: BaseResp2<FaceDetectRep>): String =
        "detectFace success:${response.payload}"

    private fun describeImageValidFailure(uri: Uri?, result: Result<*>): String =
        "preprocessImage checkImageValid failed uri:${uri} error: ${result.getDescription()}"

    private fun describeMimeTypeNull(): String =
        "preprocessImage checkImageValid mimeType null"

    private fun describeJpegConversionFailure(result: Result<*>): String =
        "preprocessImage convertImageToJpeg failed: ${result.getDescription()}"

    private fun describeCheckFailure(e: Exception): String =
        "checkImageValid failed: ${e.message}"
}
