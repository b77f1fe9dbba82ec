// Stand-in for Compottie (Lottie animations for Compose; not served): a plain player that keeps
// the composition's JSON and draws nothing.
package io.github.alexzhirkevich.compottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class LottieComposition(val json: String)

sealed interface LottieCompositionSpec {
    class JsonString(val jsonString: String) : LottieCompositionSpec
}

/** Null until [spec] has been read; a spec that fails to read leaves it null. */
@Composable
fun rememberLottieComposition(spec: suspend () -> LottieCompositionSpec): State<LottieComposition?> {
    val state = remember { mutableStateOf<LottieComposition?>(null) }
    LaunchedEffect(Unit) {
        state.value = runCatching { (spec() as LottieCompositionSpec.JsonString).jsonString }.getOrNull()?.let(::LottieComposition)
    }
    return state
}

@Composable
fun rememberLottiePainter(composition: LottieComposition?, iterations: Int = 1): Painter = remember(composition) {
    object : Painter() {
        override val intrinsicSize: Size get() = Size.Unspecified
        override fun DrawScope.onDraw() {}
    }
}
