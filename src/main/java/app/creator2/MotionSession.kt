/*
 * Builds CameraOption requests that carry this session's id. "shots" requests take their motions
 * from a template, while "free_selection" requests take them from a chosen list. A null template
 * gives an empty motion list and a null template field.
 */
package app.creator2

import app.creator.bean.CameraMotion
import app.creator.bean.CameraOption
import app.creator.bean.MotionTemplate
import app.media.model.MotionFreeOptionBean
import app.media.model.MotionTemplateBean

class MotionSession(val sessionId:String) {
     fun buildShotsRequest(template: MotionTemplateBean?): CameraOption {
        return CameraOption(
            "shots", sessionId,
            template?.motions?.map { CameraMotion(it.type, it.id, it.label) } ?: listOf(),
            template?.let { MotionTemplate(it.id, it.title) },)
    }
    fun buildSelectionRequest(list: List<MotionFreeOptionBean>): CameraOption {
        return CameraOption(
            "free_selection",
            sessionId,
            list.map { CameraMotion(it.type, it.id, it.label) }
        )
    }
}
