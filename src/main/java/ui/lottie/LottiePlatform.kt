/*
 * Draws a bundled Lottie animation that repeats up to Int.MAX_VALUE iterations; resolveState
 * unwraps the loaded composition for the painter.
 */
package ui.lottie

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import io.github.alexzhirkevich.compottie.LottieComposition
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter
import resource.cache.ComposeResources

/**
 * Reads Lottie JSON from a compose resource path and draws the animation as an image.
 */
@Composable
fun LottieAnimationFromResource(
    resourcePath: String,
    modifier: Modifier = Modifier
) {
    // Bytes are read and decoded as UTF-8 inside the composition loader, not in the composable
    // body.
    val composition = rememberLottieComposition {
        val jsonBytes = ComposeResources.readBytes(resourcePath)
        LottieCompositionSpec.JsonString(jsonBytes.decodeToString())
    }

    // Null until loading completes; reading State here recomposes the image once the composition
    // arrives.
    val image = resolveState(composition)

    Image(
        rememberLottiePainter(image, iterations = Int.MAX_VALUE),
        null,
        modifier = modifier
    )

}

private fun resolveState(state: State<LottieComposition?>) = state.value
