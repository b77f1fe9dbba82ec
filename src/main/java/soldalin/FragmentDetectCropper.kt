/*
 * Runs the detect-and-crop flow through activity-result launchers registered on a Fragment. Each
 * request stores its callback and then launches, and the result handler calls that callback at
 * most once and clears it, so a newer request overwrites one still pending.
 */
package soldalin

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.status.SubjectCropper
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import com.pelneren.moss.business.creator.api.bean.UgcCropParam
import com.pelneren.moss.business.creator.api.bean.UgcCropResult
import com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectActivity
import com.pelneren.moss.business.creator.impl.image.ui.cropper.ImageCropperActivity
import com.pelneren.moss.common.bean.ugc.SubjectDetectInfo

/**
 * 基于 Fragment 的 [SubjectCropper] 实现
 */
class FragmentDetectCropper(
    val fragment: Fragment,
) : SubjectCropper {
    private var onDetectResult: ((SubjectDetectInfo) -> Unit)? = null
    private var onCropResult: ((UgcCropResult) -> Unit)? = null

    /**
     * Registered during construction, so this object must be built before the fragment is created,
     * as AndroidX requires for registerForActivityResult; a null result leaves the callback
     * uncalled but cleared.
     */
    private val detectLauncher: ActivityResultLauncher<SubjectDetectParam> =
        fragment.registerForActivityResult(SubjectDetectActivity.getContract()) {
            it?.let { info -> onDetectResult?.invoke(info) }
            onDetectResult = null
        }

    private val cropLauncher: ActivityResultLauncher<UgcCropParam> =
        fragment.registerForActivityResult(ImageCropperActivity.getContract()) {
            onCropResult?.invoke(it!!)
            onCropResult = null
        }

    override fun detectSubject(param: SubjectDetectParam, callback: (SubjectDetectInfo) -> Unit) {
        onDetectResult = callback
        // If launch throws, the exception is dropped and onDetectResult keeps the callback just
        // stored.
        try {
            detectLauncher.launch(param)
        }catch (e: Exception){

        }
    }

    override fun cropImage(param: UgcCropParam, callback: (UgcCropResult) -> Unit) {
        // Unlike detectSubject, an exception thrown by launch here reaches the caller.
        onCropResult = callback
        cropLauncher.launch(param)
    }
}
