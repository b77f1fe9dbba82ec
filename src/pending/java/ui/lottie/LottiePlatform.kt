package ui.lottie

import Xq.D_2
import Xq.E_2
import Xq.K_2
import Xq.S_2
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.ComposeResources

/**
 * Reads Lottie JSON from a compose resource path and draws the animation as an image.
 */
@Composable
fun LottieAnimationFromResource(
    resourcePath: String,
    modifier: Modifier = Modifier
) {
    // The resource read and JSON parse run inside this block rather than directly in the
    // composable body.
    val composition = D_2.b {
        val jsonBytes = ComposeResources.readBytes(resourcePath)
        K_2.a(jsonBytes.decodeToString())
    }

    // The image is taken from the current state value, so it follows whatever the composition
    // state holds when this recomposes.
    val image = resolveState(composition)

    Image(
        S_2.b(
            image,
            null,
            null,
            null,
            false,
            false,
            false,
            false,
           null,
            0f,
            Int.MAX_VALUE,
          null,
            false,
            false,
            false,
            false,
            false
        ),
        null,
        modifier = modifier
    )

}

/**
 * Reads the current value of the state.
 */
private fun resolveState(state: E_2) = state.value
