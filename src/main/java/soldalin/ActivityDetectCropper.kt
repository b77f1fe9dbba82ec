/*
 * Runs subject detection and image cropping as activity-result launches from a FragmentActivity,
 * handing each result to the callback given with its request. A request stores its callback in a
 * field and then launches, and the registered handler calls that callback once and clears it. Each
 * kind holds at most one pending callback, so a second request before the result arrives replaces
 * the first.
 */
package soldalin

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.status.SubjectCropper
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import com.pelneren.moss.business.creator.api.bean.UgcCropParam
import com.pelneren.moss.business.creator.api.bean.UgcCropResult
import com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectActivity
import com.pelneren.moss.business.creator.impl.image.ui.cropper.ImageCropperActivity
import com.pelneren.moss.common.bean.ugc.SubjectDetectInfo

/**
 * 基于 FragmentActivity 的 [SubjectCropper] 实现
 * - 注册 SubjectDetectActivity / ImageCropperActivity 的 ActivityResultLauncher
 * - 在发起检测或裁剪时记录回调，结果返回后调用一次并清除
 */
class ActivityDetectCropper(
    activity: FragmentActivity
) : SubjectCropper {

    private var onDetectResult: ((SubjectDetectInfo) -> Unit)? = null
    private var onCropResult: ((UgcCropResult) -> Unit)? = null

    /**
     * Registered in a property initializer, so this object must be built before the activity is
     * started, as AndroidX requires; a null detection result skips the callback but still clears
     * it.
     */
    private val detectLauncher: ActivityResultLauncher<SubjectDetectParam> =
        activity.registerForActivityResult(SubjectDetectActivity.getContract()) {
            it?.let { info -> onDetectResult?.invoke(info) }
            onDetectResult = null
        }

    private val cropLauncher: ActivityResultLauncher<UgcCropParam> =
        activity.registerForActivityResult(ImageCropperActivity.getContract()) {
            onCropResult?.invoke(it!!)
            onCropResult = null
        }

    override fun detectSubject(param: SubjectDetectParam, callback: (SubjectDetectInfo) -> Unit) {
        onDetectResult = callback
        detectLauncher.launch(param)
    }

    override fun cropImage(param: UgcCropParam, callback: (UgcCropResult) -> Unit) {
        onCropResult = callback
        cropLauncher.launch(param)
    }
}
