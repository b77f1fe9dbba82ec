/*
 * Plays the onboarding welcome video at full width, with a cover image on top and a round mute
 * toggle in the top-end corner. The player state drives the cover, which shows while the video is
 * loading or has no media. The saved showCover flag, flipped by the toggle, sets the volume and
 * the icon. A keyed effect opens the URI after a short delay and reopens it if playback hasn't
 * started. When no URI is available, only the background is drawn.
 */
package onboarding.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import io.github.daldelin.composemediaplayer.VideoPlayerSurface
import io.github.daldelin.composemediaplayer.rememberVideoPlayerState
import app.debuglog.DebugLogger
import onboarding.resources.Res
import onboarding.resources.onboardingVolumeMute
import onboarding.resources.onboardingVolumeUnmute
import onboarding.resources.onboardingWelcomeCover
import onboarding3.OnboardingVideos.rememberWelcomeVideoUri
import org.jetbrains.compose.resources.painterResource
import app.theme.ColorPalette

@Composable
fun OnboardingVideoBackgroundWithCover(
    modifier: Modifier = Modifier
) {
    val videoUri = rememberWelcomeVideoUri()
    val fileInfo = rememberVideoPlayerState()

    var showCover by rememberSaveable { mutableStateOf(true) }
    val clickBehavior = LocalHapticFeedback.current
    // A null URI draws just the background box and returns early, so no player surface, cover or
    // effects are set up.
    val uri = videoUri ?: run {
        Box(
            modifier = modifier.background(ColorPalette.screenBackground())
        )
        return
    }

    // This is recomputed on every recomposition from the player state, so the cover disappears
    // only once media is present and loading has finished.
    val coverVisible = fileInfo.isLoading || !fileInfo.hasMedia

    LaunchedEffect(coverVisible) {
        DebugLogger.log(
            "OnboardingVideoBg"
        ) {
            "showCover=$coverVisible uri=$uri isLoading=${fileInfo.isLoading} hasMedia=${fileInfo.hasMedia}"
        }
    }
    // showCover starts true, so the video opens muted. The toggle switches the volume between 0
    // and 1, and rememberSaveable keeps the choice across configuration changes.
    LaunchedEffect(showCover) {
        fileInfo.setVolume(
            if (showCover) {
                0f
            } else {
                1f
            }
        )
    }

    // Video height scaled from the window width using a 553:804 ratio
    val videoHeight = run {
        val density = LocalDensity.current
        with(density) {
            // The height comes from the screen width, not from the modifier's width. The px round
            // trip cancels out. For example, a 360 dp screen gives 360 / 553 × 804 ≈ 523.4 dp.
            val containerWidth = LocalConfiguration.current.screenWidthDp.dp.toPx()
            (containerWidth / 553f * 804f).toDp()
        }
    }

    Box(
        modifier = modifier.background(ColorPalette.screenBackground()),
        contentAlignment = Alignment.Center
    ) {
        VideoPlayerSurface(
            fileInfo,
            Modifier
                .fillMaxWidth()
                .height(videoHeight),
            ContentScale.Crop
        )

        // The cover is drawn after the surface and at the same size, so it fully hides the video
        // until media is ready.
        if (coverVisible) {
            Image(
                painter = painterResource(Res.drawable.onboardingWelcomeCover),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(videoHeight),
                contentScale = ContentScale.Crop
            )
        }

        // The clip comes before the background so the translucent fill follows the rounded shape.
        Box(
            modifier = Modifier
                .padding(top = 60.dp, end = 12.dp)
                .size(36.dp)
                .align(Alignment.TopEnd)
                .clip(RoundedCornerShape(20.dp))
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(onClick = {
                    clickBehavior.performHapticFeedback(HapticFeedbackType.LongPress)
                    showCover = !showCover
                }),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(
                    if (showCover) {
                        Res.drawable.onboardingVolumeMute
                    } else {
                        Res.drawable.onboardingVolumeUnmute
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    }

    // The effect is keyed on uri, so it runs once per URI and is cancelled when this composable
    // leaves. The first open happens at 0.5 s and the first check at 1.5 s. In the worst case the
    // retries end at about 2.4 s.
    LaunchedEffect(uri) {
        kotlinx.coroutines.delay(500)
        fileInfo.setPlayWhenReady(true)
        fileInfo.open(uri)
        DebugLogger.log("OnboardingVideoBg") { "openUri uri=$uri" }

        // Quick check at 1s
        kotlinx.coroutines.delay(1000)
        // Playback is considered started once media is present and not loading, and no retry is
        // needed.
        if (fileInfo.hasMedia && !fileInfo.isLoading) return@LaunchedEffect

        // Up to three retries, each polled three times 100 ms apart
        DebugLogger.log("OnboardingVideoBg") { "video not started after 1s, retrying... uri=$uri isLoading=${fileInfo.isLoading} hasMedia=${fileInfo.hasMedia}" }
        repeat(3) { attempt ->
            fileInfo.open(uri)
            DebugLogger.log("OnboardingVideoBg") { "openUri retry#${attempt + 1} uri=$uri isLoading=${fileInfo.isLoading} hasMedia=${fileInfo.hasMedia}" }
            // The poll runs after each reopen and stops the whole effect as soon as media is
            // ready.
            repeat(3) {
                kotlinx.coroutines.delay(100)
                if (fileInfo.hasMedia && !fileInfo.isLoading) return@LaunchedEffect
            }
        }
        // After the last retry, the effect only logs. coverVisible stays true, so the cover
        // remains on screen.
        DebugLogger.log("OnboardingVideoBg") { "openUri retries exhausted uri=$uri isLoading=${fileInfo.isLoading} hasMedia=${fileInfo.hasMedia}" }
    }
}
