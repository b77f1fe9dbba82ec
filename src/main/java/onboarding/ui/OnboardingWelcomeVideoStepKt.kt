/*
 * Shows the opening onboarding step: a full-screen video background that fades in and settles from
 * a slight zoom, under a dark gradient that holds a title, a subtitle and a start button at the
 * bottom. One visible flag, flipped once shortly after the step enters composition, drives both
 * background animations. The three foreground items are each handed to AppearItem with a growing
 * baseDelayMs. isOld selects which string keys are read for the title, the highlighted word and
 * the subtitle, and onStart is passed only to the button.
 */
package onboarding.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.theme.ButtonShape
import app.compose.theme.ButtonStyle
import app.compose.theme.CommonButton
import app.compose.theme.TextStyleSelector
import app.debuglog.DebugLogger
import kotlinx.coroutines.delay
import app.meta.StringResourcesFactory
import org.jetbrains.compose.resources.Font
import app.theme.ColorPalette
import app.resources.Res
import app.resources.outfit_bold

@Composable
fun OnboardingWelcomeVideoStep(isOld: Boolean, onStart: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Starts false, so the background first renders fully transparent at 1.05 scale; because
        // it is remembered, later recompositions keep it true once it has been set.
        var visible by remember { mutableStateOf(false) }

        // Keyed on Unit, so it runs once each time the step enters composition; the 80 ms wait
        // means the animations begin from the hidden values instead of being already at their
        // targets.
        LaunchedEffect(Unit) {
            delay(80)
            visible = true
        }

        // Remembered so that both animation specs reuse one easing instance across recompositions;
        // its control points make the motion fast at first and slow near the end.
        val easing = remember { CubicBezierEasing(0.05f, 0f, 0.2f, 1f) }
        // Goes from 0 to 1 over 500 ms once visible flips; the scale below runs 100 ms longer, so
        // the zoom settles after the fade has finished.
        val contentAlpha by animateFloatAsState(
            targetValue = if (visible) 1f else 0f,
            animationSpec = tween(durationMillis = 500, easing = easing),
            label = "welcome-video-alpha"
        )
        // Shrinks from 1.05 to 1 (5% enlarged down to natural size); graphicsLayer scales around
        // the layer's centre by default, so the overflow is cropped evenly on every side.
        val videoScale by animateFloatAsState(
            targetValue = if (visible) 1f else 1.05f,
            animationSpec = tween(durationMillis = 600, easing = easing),
            label = "welcome-video-scale"
        )

        // Drawn first, so the Column below paints over the video.
        OnboardingVideoBackgroundWithCover(
            Modifier
                .fillMaxSize()
                .alpha(contentAlpha)
                .graphicsLayer { scaleX = videoScale; scaleY = videoScale }
        )
        // The gradient is clear over the top 40% and darkens to 75% black at the bottom edge,
        // where Arrangement.Bottom stacks the three items, keeping them readable over the video.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Transparent,
                        0.4f to Color.Transparent,
                        1f to Color.Black.copy(alpha = 0.75f)
                    )
                ),
            verticalArrangement = Arrangement.Bottom
        ) {
            // The items use baseDelayMs values of 450, 590 and 730, each 140 ms apart, so they
            // enter in sequence; the title's 450 ms falls just before the background fade ends at
            // 580 ms (80 + 500).
            AppearItem(0, baseDelayMs = 450) { animatedModifier ->
                val dorteTo = StringResourcesFactory.create()
                    .getString(if (isOld) "onboarding_app_old_back" else "onboarding_app_dorteto")
                // Both variants pass dorteTo as the format argument, so the formatted welcome
                // normally already contains it and the append below is skipped.
                val welcome = if (isOld) {
                    StringResourcesFactory.create().formatString("onboarding_app_old_welcomeback", dorteTo)
                } else {
                    StringResourcesFactory.create().formatString("onboarding_app_welcome", dorteTo)
                }
                DebugLogger.log("OnboardingWelcomeVideoStep") { "welcome: $welcome, dorteTo: $dorteTo" }
                // The name is appended only when the welcome text does not already contain it
                val displayTitle = if (!welcome.contains(dorteTo)) "$welcome $dorteTo" else welcome
                // dorteTo is passed as the part to highlight, with the Color_Blue_Mid value
                // converted to Long for the helper.
                Text(
                    text = buildHighlightedAnnotatedString(displayTitle, dorteTo, ColorPalette.Color_Blue_Mid.value.toLong()),
                    modifier = animatedModifier
                        .padding(start = 24.dp, end = 24.dp, bottom = 12.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = ColorPalette.textPrimary,
                        fontSize = 30.sp,
                        fontFamily = FontFamily(Font(Res.font.outfit_bold))
                    )
                )
            }
            // The subtitle reads a separate key for each isOld branch; its 62 dp bottom padding
            // separates it from the button.
            AppearItem(0, baseDelayMs = 590) { animatedModifier ->
                Text(
                    text = if (isOld) {
                        StringResourcesFactory.create().getString("onboarding_app_old_globalchoice")
                    } else {
                        StringResourcesFactory.create().getString("onboarding_app_globalchoice")
                    },
                    modifier = animatedModifier
                        .padding(start = 24.dp, end = 24.dp, bottom = 62.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = TextStyleSelector.currentStyle().bodyLarge().copy(color = ColorPalette.textSecondary)
                )
            }
            // onStart is passed straight through as the click handler; the 60 dp bottom padding
            // keeps the button away from the screen edge.
            AppearItem(0, baseDelayMs = 730) { animatedModifier ->
                CommonButton(
                    text = StringResourcesFactory.create().getString("onboarding_app_start"),
                    onClick = onStart,
                    modifier = animatedModifier
                        .padding(start = 32.dp, end = 32.dp, bottom = 60.dp)
                        .fillMaxWidth(),
                    style = ButtonStyle.Neutral,
                    shape = ButtonShape.Pill
                )
            }
        }
    }
}
