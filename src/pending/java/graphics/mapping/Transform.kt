/*
 * Holds a transform's animated properties, read through short serial names, with defaults for
 * anchor, position, scale, rotation, opacity, skew and skew axis when a key is absent. The three
 * per-axis rotations stay null unless present.
 */
package graphics.mapping

import keyframe.AnimatedNumber
import keyframe.BaseTransform
import keyframe.KeyframeListener
import keyframe.Transformable
import keyframe.Vector2
import keyframe.defaultAnchorPoint
import keyframe.defaultPosition
import keyframe.defaultRotation
import keyframe.defaultScale
import keyframe.defaultSkew
import keyframe.defaultSkewAxis
import keyframe.fullValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The constructor's parameter order matters, because copy() passes its arguments by position.
 */
@Serializable
internal class Transform(
    @SerialName("a")
    override val anchorPoint: Vector2 = Vector2.defaultAnchorPoint(),
    @SerialName("p")
    override val position: Vector2 = Vector2.defaultPosition(),
    @SerialName("s")
    override val scale: Vector2 = Vector2.defaultScale(),
    @SerialName("r")
    override val rotation: AnimatedNumber = AnimatedNumber.defaultRotation(),
    @SerialName("rx")
    override val rotationX: AnimatedNumber? = null,
    @SerialName("ry")
    override val rotationY: AnimatedNumber? = null,
    @SerialName("rz")
    override val rotationZ: AnimatedNumber? = null,
    @SerialName("o")
    override val opacity: AnimatedNumber = AnimatedNumber.fullValue(),
    @SerialName("sk")
    override val skew: AnimatedNumber = AnimatedNumber.defaultSkew(),
    @SerialName("sa")
    override val skewAxis: AnimatedNumber = AnimatedNumber.defaultSkewAxis(),
) : BaseTransform(), KeyframeListener, Transformable {

    /**
     * Builds a new Transform from each property's copy() in constructor order, so reordering
     * parameters would assign values to the wrong fields; null axis rotations stay null.
     */
    fun copy() = Transform(
        anchorPoint.copy(),
        position.copy(),
        scale.copy(),
        rotation.copy(),
        rotationX?.copy(),
        rotationY?.copy(),
        rotationZ?.copy(),
        opacity.copy(),
        skew.copy(),
        skewAxis.copy()
    )
}
