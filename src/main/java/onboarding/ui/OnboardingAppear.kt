/*
 * Animates one item's staggered entrance. After a delay scaled by its index, a ready flag flips
 * and four animated floats (alpha, x offset, y offset, scale) move from start values picked by the
 * entrance placement to rest. The combined modifier goes to the content lambda, which must apply
 * it for anything to animate.
 */
package onboarding.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.coroutines.delay

@Composable
fun AppearItem(
    index: Int,
    modifier: Modifier = Modifier,
    baseDelayMs: Int = 0,
    stepMs: Int = 40,
    entrance: Placement? = Placement.Bottom,
    yOffset: Float = 18f,
    scaleFrom: Float = 0.98f,
    content: @Composable (Modifier) -> Unit
) {
    // Starts false, so the first frame uses the start values: alpha 0 and the entrance offset or
    // scale.
    var ready by remember { mutableStateOf(false) }
    // Keyed on Unit, it runs once per entry into composition, so later index or delay changes
    // never restart it; for example, baseDelayMs 0, stepMs 40, index 3 waits 120 ms.
    LaunchedEffect(Unit) {
        // Stagger each item's entrance by its index.
        delay((baseDelayMs + index * stepMs).toLong())
        ready = true
    }

    val easing = remember { CubicBezierEasing(0.05f, 0f, 0.2f, 1f) }
    // Its second control point y of 1.56 exceeds 1, so offsets and scale overshoot rest before
    // settling.
    val easingPop = remember { CubicBezierEasing(0.34f, 1.56f, 0.64f, 1f) }
    val a by animateFloatAsState(
        targetValue = if (ready) 1f else 0f,
        animationSpec = tween(320, easing = easing),
        label = "appear_alpha_$index"
    )
    val tx by animateFloatAsState(
        targetValue = if (ready) 0f else when (entrance) {
            Placement.Left -> -20f
            Placement.Right -> 20f
            else -> 0f
        },
        animationSpec = tween(380, easing = easingPop),
        label = "appear_translateX_$index"
    )
    val ty by animateFloatAsState(
        targetValue = if (ready) 0f else when (entrance) {
            Placement.Bottom -> yOffset
            Placement.Top -> -yOffset
            else -> 0f
        },
        animationSpec = tween(380, easing = easingPop),
        label = "appear_translateY_$index"
    )
    // Null, Top, Bottom, Left and Right start at scaleFrom, Scale starts at 0.9, and None keeps 1,
    // giving a pure fade.
    val s by animateFloatAsState(
        targetValue = if (ready) 1f else when (entrance) {
            Placement.Scale -> 0.9f
            Placement.None -> 1f
            else -> scaleFrom
        },
        animationSpec = tween(380, easing = easingPop),
        label = "appear_scale_$index"
    )

    val alphaMod = modifier.alpha(a)
    val m = alphaMod.graphicsLayer {
        translationX = tx
        translationY = ty
        scaleX = s
        scaleY = s
    }

    content(m)
}
