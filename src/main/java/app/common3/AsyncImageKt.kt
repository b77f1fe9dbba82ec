/*
 * Shows an image loaded by Coil from any model, with optional composables shown while it loads or
 * after it fails. The request is built first from the model and the current Android context, with
 * crossfade added only when asked for. The plain loading and error slots are then wrapped into
 * Coil's state-aware slot types. Everything is passed to SubcomposeAsyncImage, and the display
 * parameters go through unchanged.
 */
package app.common3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageScope
import coil3.request.ImageRequest
import coil3.request.crossfade

@Composable
fun asyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    loading: (@Composable () -> Unit)? = null,
    error: (@Composable () -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = FilterQuality.Low,
    crossfadeMillis: Int = 300
) {
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(model)
        .apply {
            // A crossfadeMillis of zero or below leaves the request's crossfade setting untouched,
            // while the default 300 sets a 300 ms crossfade.
            if (crossfadeMillis > 0) {
                crossfade(crossfadeMillis)
            }
        }
        .build()

    // The optional loading and error content is centered in a full-size box.
    val loadingContent: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)? = loading?.let { content ->
        {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                content()
            }
        }
    }

    // Same wrapping as the loading slot; the Error state Coil passes in is ignored, so the
    // caller's content cannot see the failure's cause.
    val errorContent: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit)? = error?.let { content ->
        {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                content()
            }
        }
    }

    // The built request goes in as the model, not the raw model, so the crossfade choice takes
    // effect; the caller's modifier sizes the image, and the slot boxes fill that size.
    SubcomposeAsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier,
        loading = loadingContent,
        error = errorContent,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality
    )
}
