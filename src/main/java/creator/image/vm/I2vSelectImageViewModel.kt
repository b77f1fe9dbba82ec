/*
 * Decides what happens to an image the user picks: accept it as is, upload it, crop it or reject
 * it. processImageSelection is the main path. With no target size, history picks succeed and local
 * picks need upload. With a target size, checkImageSizeWithDownload makes the image local
 * (downloading history URLs with the query removed), measures it, and sorts it as matching, larger
 * or smaller, which then maps to a SelectResult. loadImageSource and resolveHistoryUri read
 * appContext with !!, so bindFragment must run first; showMediaPicker lets the user page through a
 * list and pick one.
 */
package creator.image.vm

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.common3.Result
import app.common3.dataOrNull
import app.common3.description
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.pelneren.moss.business.creator.api.bean.SelectImageParam
import app.common3.dpToPxRounded
import app.common3.downloadToCache
import app.common3.getImageSize
import app.common3.getRemoteImageSize
import app.creator.databinding.SelectImageLayoutBinding
import app.paging.StatefulViewModel
import app.preview.PreviewConfig
import app.preview.previewImages
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.TargetSize
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

class I2vSelectImageViewModel : StatefulViewModel(), ImageUploader by BaseImageOptionImpl() {

    // 处理状态
    private val _processing = MutableLiveData(false)
    val processingState: MutableLiveData<Boolean> = _processing

    /**
     * 选择结果类型
     */
    sealed class SelectResult {
        data class Success(val nativeMedia: NativeMedia) : SelectResult()
        data class NeedUpload(val uri: Uri) : SelectResult()
        /**
         * srcUri is always a local Uri: the cached download for history picks, or the picked Uri
         * for local ones.
         */
        data class NeedCrop(val srcUri: Uri, val targetSize: TargetSize) : SelectResult()
        object Empty : SelectResult()
        data class Error(val errorMessage: String) : SelectResult()
    }

    /**
     * 确定用户选择的资源
     */
    fun resolveSelection(uri: Uri?, targetSize: TargetSize): SelectResult {
        // Uri.EMPTY is handled like null and gives Empty; targetSize is not consulted here.
        return if (uri != null && uri != Uri.EMPTY) {
            SelectResult.NeedUpload(uri)
        } else {
            SelectResult.Empty
        }
    }

    /**
     * 处理图片选择
     * @param context 上下文
     * @param scope 协程作用域
     * @param source 图片来源（历史/本地）
     * @param targetSize 目标尺寸（为空则不进行尺寸校验）
     * @return 选择结果
     */
    suspend fun processImageSelection(
        context: Context,
        scope: CoroutineScope,
        source: ImageSource,
        targetSize: TargetSize?
    ): SelectResult {
        return try {
            // Without a target size, nothing is downloaded or measured.
            if (targetSize == null) {
                // 没有目标尺寸，不需要校验
                when (source) {
                    is ImageSource.History -> SelectResult.Success(source.nativeMedia)
                    is ImageSource.Local -> SelectResult.NeedUpload(source.uri)
                }
            } else {
                // 有目标尺寸，需要校验
                val sourceForSizeCheck = when (source) {
                    is ImageSource.History -> ImageSource.History(source.nativeMedia.copy(url = stripUrlQuery(source.nativeMedia.url)))
                    is ImageSource.Local -> source
                }
                // For history picks this downloads the image into the cache first, so a local Uri
                // is available if cropping is needed.
                val result = checkImageSizeWithDownload(context, scope, sourceForSizeCheck, targetSize)
                val data = result.dataOrNull
                // A null dataOrNull means the download or measurement failed; the generic toast
                // string is used when the result has no description.
                if (data == null) {
                    SelectResult.Error(
                        result.description
                            ?: ResourceUtils.getString(R.string.create_i2v_photo_fail_toast)
                    )
                } else {
                    when (data) {
                        is SizedImage.MatchingSizedImage -> {
                            // A matching history pick is returned as media with its URL's query
                            // removed, with no upload; a matching local pick returns
                            // data.localUri, which is the picked Uri itself.
                            when (source) {
                                is ImageSource.History ->SelectResult.Success(source.nativeMedia.copy(url = stripUrlQuery(source.nativeMedia.url)))
                                is ImageSource.Local -> SelectResult.NeedUpload(data.localUri)
                            }
                        }
                        is SizedImage.SmallerSizedImage -> {
                            // Images below the target in either dimension are rejected, never
                            // scaled up.
                            SelectResult.Error(ResourceUtils.getString(R.string.sora_2img_input_small_toast))
                        }
                        is SizedImage.LargerSizedImage -> {
                            SelectResult.NeedCrop(data.localUri, targetSize)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from downloading or measuring also end up as Error rather than
            // propagating.
            SelectResult.Error(e.message ?: "unknown error")
        }
    }

    /**
     * 图片来源
     */
    sealed class ImageSource {
        data class History(val nativeMedia: NativeMedia) : ImageSource()
        data class Local(val uri: Uri) : ImageSource()
    }

    /**
     * Gives the whole string when there is no '?', e.g. "a.jpg?x=1" gives "a.jpg" and "a.jpg"
     * stays "a.jpg".
     */
    fun stripUrlQuery(url: String): String {
        return url.substringBefore('?')
    }

    /**
     * 校验图片尺寸
     */
    suspend fun checkImageSize(
        context: Context,
        source: ImageSource,
        targetSize: TargetSize
    ): Result<ImageSize> {
        val dims = when (source) {
            is ImageSource.History -> {
                // History images are measured from the remote URL here, without downloading them.
                getRemoteImageSize(source.nativeMedia.url, context)?.let { it.width to it.height }
            }
            is ImageSource.Local -> {
                getImageSize(source.uri, context)?.let { it.width to it.height }
            }
        }

        if (dims == null) return Result.error("getImageSize error")

        val (width, height) = dims
        // Both sides must reach the target first, so a 2 px tolerance only applies above it:
        // target 720x1280 with 722x1282 is matching, 723x1280 is larger, 721x1279 is smaller.
        return if (width >= targetSize.width && height >= targetSize.height) {
            if (abs(width - targetSize.width) <= 2 && abs(height - targetSize.height) <= 2) {
                Result.Success(ImageSize.MatchingImageSize(width = width, height = height))
            } else {
                Result.Success(ImageSize.LargerImageSize(width = width, height = height))
            }
        } else {
            Result.Success(ImageSize.SmallerImageSize(width = width, height = height))
        }
    }

    sealed class ImageSize(val width: Int, val height: Int) {
        class LargerImageSize(width: Int, height: Int) : ImageSize(width, height)
        class SmallerImageSize(width: Int, height: Int) : ImageSize(width, height)
        class MatchingImageSize(width: Int, height: Int) : ImageSize(width, height)
    }

    /**
     * 校验图片尺寸，并在历史图时下载到本地，返回可用于裁剪的本地 Uri。
     */
    suspend fun checkImageSizeWithDownload(
        context: Context,
        scope: CoroutineScope,
        source: ImageSource,
        targetSize: TargetSize
    ): Result<SizedImage> {
        val localUri = when (source) {
            is ImageSource.History -> {
                val url = stripUrlQuery(source.nativeMedia.url)
                scope.downloadToCache(context, url) ?: return Result.error("download image failed")
            }
            is ImageSource.Local -> source.uri
        }

        // For history picks this measures the downloaded file, so the size agrees with the Uri
        // that is returned.
        val dims = getImageSize(localUri, context)?.let { it.width to it.height } ?: return Result.error("getImageSize error")

        val (width, height) = dims
        // Same rule as checkImageSize: target 720x1280 with 720x1281 is matching (crop skipped),
        // 800x1400 is larger (crop), 719x1300 is smaller (rejected).
        val sizedImage = if (width >= targetSize.width && height >= targetSize.height) {
            if (abs(width - targetSize.width) <= 2 && abs(height - targetSize.height) <= 2) {
                SizedImage.MatchingSizedImage(width = width, height = height, localUri = localUri)
            } else {
                SizedImage.LargerSizedImage(width = width, height = height, localUri = localUri)
            }
        } else {
            SizedImage.SmallerSizedImage(width = width, height = height, localUri = localUri)
        }
        return Result.Success(sizedImage)
    }

    sealed class SizedImage(
        val width: Int,
        val height: Int,
        val localUri: Uri
    ) {
        class LargerSizedImage(
            width: Int,
            height: Int,
            localUri: Uri
        ) : SizedImage(width, height, localUri)

        class SmallerSizedImage(
            width: Int,
            height: Int,
            localUri: Uri
        ) : SizedImage(width, height, localUri)

        class MatchingSizedImage(
            width: Int,
            height: Int,
            localUri: Uri
        ) : SizedImage(width, height, localUri)
    }

    fun showMediaPicker(
        context: Context,
        nativeMediaList: List<NativeMedia>,
        currentMedia: NativeMedia?,
        callback: (NativeMedia) -> Unit
    ) {
        // Falls back to the first page when no item's id matches currentMedia.
        val initialIndex = nativeMediaList.indexOfFirst { it.id == currentMedia?.id }.takeIf { it >= 0 } ?: 0
        // Kept in step with the visible page through onPageChanged, so Select acts on the image on
        // screen, not the initial one.
        var currentSelectedIndex = initialIndex

        val urls = nativeMediaList.map { it.url }

        previewImages(
            context = context,
            urls = urls,
            initialIndex = initialIndex,
            config = PreviewConfig(
                watermarkConfig = null,
                imageMargin = Rect(0, ResourceUtils.getStatusBarHeight(context) + dpToPxRounded(34f), 0, dpToPxRounded(80f)),
                onPageChanged = { _, position ->
                    currentSelectedIndex = position
                }
            ),
            { activity ->
                val binding = SelectImageLayoutBinding.inflate(
                    android.view.LayoutInflater.from(activity),
                    null,
                    false
                )

                // Pushes the exit button below the status bar, matching the image top margin.
                ViewUtils.setTopMargin(binding.exit, ResourceUtils.getStatusBarHeight(context))

                ViewUtils.setOnClickListener(binding.exit) {
                    activity?.finish()
                }

                ViewUtils.setOnClickListener(binding.btnSelect) {
                    // getOrNull ignores a page index outside the list, so nothing is picked and
                    // the preview stays open.
                    nativeMediaList.getOrNull(currentSelectedIndex)?.let {
                        callback(it)
                        // The callback runs before the preview closes.
                        activity?.finish()
                    }
                }

                // Applies pending binding work before the view is returned to the preview.
                binding.executePendingBindings()

                return@previewImages binding.root
            }
        )
    }

    // What the picker sheet (I2vSelectImageFragment) calls: it hands itself over once its view is made,
    // and each pick is checked against the target size of the sheet's SelectImageParam.
    private var host: Fragment? = null
    private var appContext: Context? = null
    private var hostArgs: Bundle? = null

    /**
     * Stores the application context rather than the fragment, so the context stays usable after
     * the fragment is gone; the arguments are also kept as a snapshot.
     */
    fun bindFragment(fragment: Fragment) {
        host = fragment
        appContext = fragment.requireContext().applicationContext
        hostArgs = fragment.arguments
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Clears host only if no other fragment was bound since, so a destroy of an older
                // fragment cannot unbind a newer one.
                if (host === fragment) host = null
            }
        })
        attachToFragment(fragment)
    }

    /**
     * Prefers the live host's arguments and falls back to the snapshot after host is cleared; null
     * when no SelectImageParam is present, which turns off the size check.
     */
    private val targetSize: TargetSize?
        get() = (host?.arguments ?: hostArgs)?.getParcelable<SelectImageParam>("_key_select_image_param")?.targetSize

    /**
     * Throws if bindFragment has not run, because appContext is still null.
     */
    suspend fun loadImageSource(source: ImageSource): SelectResult =
        processImageSelection(appContext!!, viewModelScope, source, targetSize)

    /** A history image as a local file, for the face check. */
    suspend fun resolveHistoryUri(source: ImageSource.History): Uri? =
        viewModelScope.downloadToCache(appContext!!, stripUrlQuery(source.nativeMedia.url))

    companion object {
        const val VERSION = 2
    }
}
