/*
 * Stateless Compose pieces for the onboarding flow: header tab blocks, a Canvas chevron, a round
 * selection mark, and two top bars. The top bars share a two-segment progress row and a clickable
 * text button. Everything is drawn from the parameters and ColorPalette, and strings are looked up
 * by key through StringResourcesFactory. Callers own all state and all click handling.
 */
package onboarding.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.meta.StringResourcesFactory
import app.theme.ColorPalette

/** Where an [AppearItem] enters from: it slides from a side, scales up, or only fades in. */
enum class Placement { Bottom, Top, Left, Right, Scale, None }

/** The icon beside a loading step's status: a spinner while it runs, a check once done. */
enum class StepIconKind { Spinner, Check }

/** The accent of the onboarding's header tabs, and the fill alpha of the selected one. */
val onboardingAccentColor: Color = ColorPalette.Color_Blue_Mid
/**
 * At 0.16, the selected tab shows the accent at 16% opacity over whatever lies behind it.
 */
const val onboardingTabSelectedBackgroundAlpha: Float = 0.16f

/** A header block: tinted with [color] when selected, plain otherwise; [content] gets the text colour. */
@Composable
fun onboardingTabItem(
    selected: Boolean,
    color: Color,
    backgroundAlpha: Float,
    onClick: () -> Unit,
    content: @Composable (Color) -> Unit,
) {
    // Unselected blocks are transparent, so only the selected one shows a tint; its text turns
    // light while the others stay gray.
    val background = if (selected) color.copy(alpha = backgroundAlpha) else Color.Transparent
    val contentColor = if (selected) ColorPalette.Color_Surface_Light else ColorPalette.Color_Gray_Mid
    // The clip comes before background and clickable, so both the fill and the touch indication
    // keep the 16 dp corners. Padding comes last, so the padded area is clickable too.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(background)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        content(contentColor)
    }
}

/** A right-pointing chevron drawn in [tintColor]. */
@Composable
fun onboardingChevronIcon(modifier: Modifier = Modifier, tintColor: Color) {
    Canvas(modifier) {
        // The stroke width is a sixth of the shorter side, so a 24 dp box draws 4 dp lines.
        val stroke = size.minDimension / 6f
        // The two lines meet at 75% width and mid height, starting from points at 30% width on the
        // top and bottom edges, and so form a ">"; round caps soften the tip.
        drawLine(tintColor, Offset(size.width * 0.3f, 0f), Offset(size.width * 0.75f, size.height / 2f), stroke, StrokeCap.Round)
        drawLine(tintColor, Offset(size.width * 0.75f, size.height / 2f), Offset(size.width * 0.3f, size.height), stroke, StrokeCap.Round)
    }
}

/** The round mark at the end of an interest card, in [color]. */
@Composable
fun SelectionIndicator(modifier: Modifier = Modifier, color: Color) {
    // The caller's modifier must give the mark its size, because the box has no content to size
    // it.
    Box(modifier.clip(CircleShape).background(color))
}

/** Two progress segments: the first [stepIndex] + 1 are lit. */
@Composable
private fun StepProgress(stepIndex: Int, modifier: Modifier = Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Segment i is lit when i <= stepIndex: stepIndex 0 lights the first segment, 1 lights
        // both, and a negative value lights none. The equal weights give both segments the same
        // width.
        repeat(2) { index ->
            Box(
                Modifier
                    .weight(1f)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(if (index <= stepIndex) ColorPalette.Color_Blue_Mid else ColorPalette.Color_Gray_Muted)
            )
        }
    }
}

@Composable
private fun TopBarText(text: String, color: Color, onClick: () -> Unit) {
    // The clickable comes before the padding, so the whole padded area takes taps, not just the
    // glyphs.
    BasicText(
        text = text,
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        style = TextStyle(color = color, fontSize = 15.sp, fontWeight = FontWeight.Medium),
    )
}

/** The first start's bar over the pronoun (0) and interest (1) steps: progress, and back if given. */
@Composable
fun OnboardingTopBar(stepIndex: Int, onBack: (() -> Unit)?) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 44.dp, start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no back handler the text is left out rather than disabled, and the weighted
        // progress row takes the freed width.
        if (onBack != null) {
            TopBarText(StringResourcesFactory.create().getString("onboarding_app_back"), ColorPalette.Color_Surface_Light, onBack)
        }
        StepProgress(stepIndex, Modifier.weight(1f).padding(horizontal = 16.dp))
    }
}

/**
 * The settings' bar: back, progress, and next (tinted once [settingsTone] tells that a choice
 * differs from the saved one).
 */
@Composable
fun OnboardingSettingsTopBar(stepIndex: Int, settingsTone: Boolean, onBack: () -> Unit, onNext: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 44.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TopBarText(StringResourcesFactory.create().getString("onboarding_app_back"), ColorPalette.Color_Surface_Light, onBack)
        StepProgress(stepIndex, Modifier.weight(1f))
        // Next stays clickable whatever settingsTone says; the flag only switches its colour from
        // gray to blue.
        TopBarText(
            StringResourcesFactory.create().getString("onboarding_app_next"),
            if (settingsTone) ColorPalette.Color_Blue_Mid else ColorPalette.Color_Gray_Mid,
            onNext,
        )
    }
}
