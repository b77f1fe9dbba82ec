/*
 * Puts two image steps behind callbacks, so callers need not know whether an activity or a
 * fragment hosts them. Detection reports a SubjectDetectInfo and cropping reports a UgcCropResult.
 */
package app.status

import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import com.pelneren.moss.business.creator.api.bean.UgcCropParam
import com.pelneren.moss.business.creator.api.bean.UgcCropResult
import com.pelneren.moss.common.bean.ugc.SubjectDetectInfo

/**
 * Opens subject detection or the crop page for a picked image and hands back its result once.
 * ActivityDetectCropper and FragmentDetectCropper implement it.
 */
interface SubjectCropper {
    fun detectSubject(param: SubjectDetectParam, callback: (SubjectDetectInfo) -> Unit)

    fun cropImage(param: UgcCropParam, callback: (UgcCropResult) -> Unit)
}
