/*
 * Shows a timed onboarding loading screen: a cover image or muted looping video across the top, a
 * gradient fading it to black, and a bottom panel whose title and status line step through three
 * phases before calling onFinished. OnboardingLoadingStep owns the phase and spinner counters, and
 * a single coroutine advances them. Each recomposition maps the counters to string keys and an
 * icon kind, which are passed down to StatusLabel and StatusIcon. Both text composables shrink
 * their font by 10% per layout pass until the text fits in two lines or reaches a floor, and
 * LoadingSpinnerIcon rotates its drawable continuously.
 */
package onboarding.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.debuglog.DebugLogger
import app.meta.StringResourcesFactory
import coil3.compose.AsyncImage
import coil3.compose.LocalPlatformContext
import coil3.request.ImageRequest
import io.github.daldelin.composemediaplayer.VideoPlayerSurface
import io.github.daldelin.composemediaplayer.rememberVideoPlayerState
import onboarding.resources.Res
import onboarding.resources.onboardingFinishedIc
import onboarding.resources.onboardingLoading
import org.jetbrains.compose.resources.painterResource
import ui.lottie.LottieAnimationFromResource
import kotlinx.coroutines.delay

/**
 * Lays out a 24dp icon and up to two lines of bold gray text with an 8dp gap; animatedModifier
 * goes on the Row, so whatever the caller applies moves the icon and the text together.
 */
@Composable
fun StatusIcon(
    kind: StepIconKind,
    text: String,
    animatedModifier: Modifier
) {
    Row(
        modifier = animatedModifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (kind) {
            StepIconKind.Spinner -> LoadingSpinnerIcon(
                Modifier.size(24.dp)
            )

            StepIconKind.Check -> Image(
                painter = painterResource(resource = Res.drawable.onboardingFinishedIc),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
        // Held with remember and no key, so a size reduced for one text stays in effect when the
        // text changes within the same composition; it starts at 15.sp.
        var fontDp by remember { mutableStateOf(15.sp) }
        Text(
            text = text,
            maxLines = 2,
            style = TextStyle(
                color = ColorPalette.Color_Gray_Mid,
                fontSize = fontDp,
                fontWeight = FontWeight.Bold,
                lineHeight = fontDp * 1.4f
            ),
            onTextLayout = { r ->
                if (r.hasVisualOverflow && fontDp > 10.sp) {
                    // Each layout pass that reports r.hasVisualOverflow shrinks the font by 10% and recomposes,
                    // so the text keeps stepping down until r.hasVisualOverflow is false or the size reaches
                    // 10.sp; from 15.sp the steps run 13.5, 12.15, 10.935, 9.84.
                    fontDp = fontDp * 0.9f
                }
            }
        )
    }
}

/**
 * The infinite transition takes rotation linearly from 0 to 360 every 900 ms, and Restart jumps
 * back to 0, which shows no jump because 0 and 360 degrees are the same angle.
 */
@Composable
private fun LoadingSpinnerIcon(
    animatedModifier: Modifier = Modifier
) {
    val rotation by rememberInfiniteTransition(label = "loading_spinner").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(900, easing = LinearEasing), repeatMode = RepeatMode.Restart),
        label = "rotation"
    )
    // Reading rotation inside the graphicsLayer block keeps the per-frame change in the drawing
    // phase instead of recomposing the Image.
    Image(
        painter = painterResource(resource = Res.drawable.onboardingLoading),
        contentDescription = null,
        modifier = animatedModifier.graphicsLayer { rotationZ = rotation }
    )
}

@Composable
fun OnboardingLoadingStep(
    coverUrl: String?,
    video: String?,
    width: Int?,
    height: Int?,
    onFinished: () -> Unit
) {

    // Keys are in the order title, loading status, finished status. The total running time before
    // onFinished is 1200+350+1200+350+1000+800 = 4900 ms.
    val phases = listOf(
        LoadingPhase(
            "onboarding_app_ready",
            "onboarding_app_saving",
            "onboarding_app_saved",
            loadingDurationMs = 1200,
            finishedDurationMs = 350
        ),
        LoadingPhase(
            "onboarding_app_almost",
            "onboarding_app_loading",
            "onboarding_app_modelsready",
            loadingDurationMs = 1200,
            finishedDurationMs = 350
        ),
        LoadingPhase(
            "onboarding_app_allset",
            "onboarding_app_preparing",
            "onboarding_app_prepared",
            loadingDurationMs = 1000,
            finishedDurationMs = 800
        )
    )

    // phase indexes phases, and spinner is 0 while the phase is loading and 1 once it has
    // finished.
    var phase by rememberSaveable { mutableIntStateOf(0) }
    var spinner by rememberSaveable { mutableIntStateOf(0) } // 0 = spinner, 1 = check

    // Keyed on Unit, so it runs once when the step enters composition. For each phase it shows the
    // spinner for loadingDurationMs, then the check for finishedDurationMs, and onFinished fires
    // only after the last delay. If the step leaves composition first, the coroutine is cancelled
    // and onFinished is not called.
    LaunchedEffect(Unit) {
        phases.forEachIndexed { i, p ->
            phase = i
            spinner = 0
            delay(p.loadingDurationMs.toLong())
            spinner = 1
            delay(p.finishedDurationMs.toLong())
        }
        onFinished()
    }


    // getOrNull falls back to the last phase if the saved index is out of range.
    val p = phases.getOrNull(phase) ?: phases.last()

    val label = StringResourcesFactory.create().getString(p.titleKey)
    // spinner chooses both this status key and the icon kind below, so the text and the icon
    // always switch together.
    val subtitle = StringResourcesFactory.create().getString(if (spinner == 0) p.loadingStatusKey else p.finishedStatusKey)
    val kind = if (spinner == 0) StepIconKind.Spinner else StepIconKind.Check

    val surfaceLight = ColorPalette.Color_Surface_Light

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(surfaceLight)
    ) {
        val videoState = rememberVideoPlayerState()
        // Anything without an http or https prefix, including null, becomes null, and then no
        // player is opened or drawn.
        val videoUrl = video.takeIf { url -> url != null && (url.startsWith("http://") || url.startsWith("https://")) }
        // Reruns when the URL changes; volume and looping are set before open so the clip starts
        // muted and repeats.
        LaunchedEffect(videoUrl) {
            if (videoUrl != null) {
                videoState.setVolume(0f)
                videoState.setLooping(true)
                videoState.open(videoUrl)
            }
        }

        // Keyed by videoUrl so a new URL starts from false. Nothing sets it back to false, so once
        // the player has been ready but not playing, the cover stays opaque for that URL.
        var showCover by rememberSaveable(videoUrl) { mutableStateOf(false) }
        // Keyed on readiness and playing state so the check reruns each time either changes.
        LaunchedEffect(videoUrl, videoState.isPlaying, videoState.isReady) {
            if (videoUrl != null && videoState.isReady && !videoState.isPlaying) {
                showCover = true
            }
        }

        // True with no video, after showCover latches, or whenever the player is not playing, so
        // the cover also hides the surface before playback starts.
        val isVideoCoverVisible =
            videoUrl == null || showCover || !videoState.isPlaying

        DebugLogger.log("OnboardingLoadingStep") { "showCover: $isVideoCoverVisible" }

        val mediaWidth = width ?: 0
        val mediaHeight = height ?: 0
        // Height-to-width ratio of the media, with a default when the size is unknown
        val aspectRatio = if (mediaWidth > 0 && mediaHeight > 0) {
            // Example: 1080 wide by 1920 high gives 1920 / 1080 ≈ 1.777.
            mediaHeight.toFloat() / mediaWidth
        } else {
            1.4538879f
        }
        // The cover spans the screen width at the media ratio: 360dp wide at 1.5 gives 540dp. The
        // round trip through pixels leaves the dp value unchanged apart from float rounding.
        val coverHeight = with(LocalDensity.current) {
            (LocalConfiguration.current.screenWidthDp.dp.toPx() * aspectRatio).toDp()
        }

        // Children draw in order: the video, then the cover image, then the gradient on top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(coverHeight)
                .align(Alignment.TopCenter)
        ) {
            if (videoUrl != null) {
                VideoPlayerSurface(
                    playerState = videoState,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            val context = LocalPlatformContext.current
            val coverRequest = remember(coverUrl, context) {
                coverUrl
                    ?.takeIf { url -> url.startsWith("http://") || url.startsWith("https://") }
                    ?.let { url -> ImageRequest.Builder(context).data(url).build() }
            }
            // The image stays in composition and only its alpha toggles, so it can reappear at
            // once when playback stops.
            if (coverRequest != null) {
                AsyncImage(
                    model = coverRequest,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(if (isVideoCoverVisible) 1f else 0f)
                        .background(ColorPalette.Color_Surface_Light),
                    contentScale = ContentScale.Crop
                )
            }

            // The gradient is 513dp at the default ratio, scales with the media ratio and is
            // capped at coverHeight. Example: a ratio of 1.777 gives 513 × 1.2225 ≈ 627dp, which
            // fits inside a 640dp cover on a 360dp-wide screen.
            val gradientHeight = (513.dp * (aspectRatio / 1.4538879f)).coerceAtMost(coverHeight)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(gradientHeight)
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(
                            0f to ColorPalette.Color_Gradient_Start,
                            0.3f to Color.Black.copy(alpha = 0.4f),
                            0.5f to Color.Black.copy(alpha = 0.6f),
                            1f to Color.Black.copy(alpha = 1f)
                        )
                    )
            )
        }

        // Overlays the media box; the weighted Spacer takes all free height, pushing the animation
        // and the text panel to the bottom of the screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.weight(1f))

            LottieAnimationFromResource(
                resourcePath = "files/onboarding_loading.json",
                modifier = Modifier
                    .height(140.dp)
                    .width(200.dp)
                    .align(Alignment.CenterHorizontally)
            )

            // Its solid background covers whatever part of the media reaches this far down.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.Color_Surface_Light)
                    .padding(
                        start = 24.dp,
                        top = 16.dp,
                        end = 24.dp,
                        bottom = 64.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title
                AppearItem(0) { animatedModifier ->
                    StatusLabel(
                        text = label,
                        animatedModifier = animatedModifier
                    )
                }

                Spacer(Modifier.height(16.dp))

                // Subtitle
                AppearItem(1) { animatedModifier ->
                    StatusIcon(
                        kind = kind,
                        text = subtitle,
                        animatedModifier = animatedModifier
                    )
                }
            }
        }
    }
}

/**
 * Shows the phase title in white, SemiBold and centred, up to two lines, starting at 30.sp.
 */
@Composable
private fun StatusLabel(
    text: String,
    animatedModifier: Modifier
) {
    var fontDp by remember { mutableStateOf(30.sp) }
    Text(
        text = text,
        style = TextStyle(
            color = ColorPalette.Color_White,
            fontSize = fontDp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = fontDp * 1.26f
        ),
        modifier = animatedModifier.fillMaxWidth(),
        maxLines = 2,
        onTextLayout = { r ->
            if (r.hasVisualOverflow && fontDp > 16.sp) {
                // Steps run 30, 27, 24.3, 21.87, 19.68, 17.71, 15.94; the check happens before
                // shrinking, so the last step can fall just under the 16.sp floor.
                fontDp = fontDp * 0.9f
            }
        }
    )
}
