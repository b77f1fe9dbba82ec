/*
 * Renders the onboarding step where the user picks one of three pronouns, with two non-interactive
 * header tabs above a column of tappable cards. PronounStep holds a one-shot latch,
 * hasBeenSelected, which it sets on the first card tap before reporting the choice through
 * onSelect. From then on every card is disabled, and any card whose value differs from the pronoun
 * argument is dimmed. Which card looks selected comes only from the pronoun argument, so the
 * caller must pass the chosen value back for the highlight to move. PronounCard turns selected,
 * dimmed and enabled into colours, opacity and a combined press and selection scale.
 */
package onboarding.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import onboarding.Pronoun

/**
 * Draws one full-width rounded card with a label on the left and a chevron on the right, and calls
 * onClick when tapped while enabled. Colours and the selection scale follow selected, and opacity
 * drops to 0.35 when dimmed. Enabled both gates the click and is required for the press shrink, so
 * a disabled card keeps a press scale of 1.
 */
@Composable
private fun PronounCard(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    dimmed: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Selected cards use a light, mostly opaque fill with dark text and chevron. Unselected cards
    // use a faint black tint with light text and a translucent chevron tint.
    val bgColor = if (selected) Color(0xF2FFFFFF) else Color.Black.copy(alpha = 0.08f)
    val textColor = if (selected) Color(0xFF15171F) else Color(0xFFF5F6FF)
    val subtitleColor = if (selected) Color(0xFF15171F) else Color(0x59EBEEFF)

    // Both scale animations share this curve. Its second control point lies above 1, so the value
    // briefly overshoots its target before settling. It is remembered so the same easing object is
    // reused across recompositions.
    val easing = remember { CubicBezierEasing(0.34f, 1.56f, 0.64f, 1f) }
    // The same source is handed to clickable below, so isPressed reflects presses on this card.
    // With indication set to null, this scale is the only press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Shrinks to 97% over 120 ms while pressed and returns to 1 on release.
    val pressScale by animateFloatAsState(
        targetValue = if (isPressed && enabled) 0.97f else 1f,
        animationSpec = tween(durationMillis = 120, easing = easing),
        label = "pronoun-press-scale",
    )
    // Grows selected cards by 1% over 200 ms. The two scales multiply in the graphics layer, so a
    // pressed selected card draws at 0.97 × 1.01 = 0.9797.
    val selectScale by animateFloatAsState(
        targetValue = if (selected) 1.01f else 1f,
        animationSpec = tween(durationMillis = 200, easing = easing),
        label = "pronoun-selected-scale",
    )

    // The inner padding comes after clickable, so the whole padded card area is the touch target,
    // not only the text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 0.dp)
            .alpha(if (dimmed) 0.35f else 1f)
            .clip(RoundedCornerShape(24.dp))
            .background(bgColor)
            .graphicsLayer {
                // Animated values are read here so only the layer updates
                val scale = pressScale * selectScale
                scaleX = scale
                scaleY = scale
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .padding(start = 36.dp, top = 34.dp, end = 20.dp, bottom = 34.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                color = textColor,
                lineHeight = 20.sp,
            ),
        )
        // The chevron reuses subtitleColor as its tint, so it turns dark on the selected card and
        // stays translucent otherwise.
        onboardingChevronIcon(
            modifier = Modifier.size(12.dp),
            tintColor = subtitleColor,
        )
    }
}

/**
 * Lays out the step as a padded header column with two text tabs, then three pronoun cards, then a
 * weighted spacer. The pronoun argument decides which card is highlighted. onSelect receives the
 * tapped value at most once while this composable stays in composition.
 */
@Composable
fun PronounStep(
    pronoun: Pronoun?,
    onSelect: (Pronoun) -> Unit,
) {
    // One-way latch that is set on the first tap and never reset here. It is held with remember,
    // so it starts false again if the step leaves composition and comes back.
    var hasBeenSelected by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, start = 32.dp, end = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // AppearItem indices rise from 0 to 4, top to bottom. The header lambdas use no
            // argument, while the card lambdas pass their modifier on to PronounCard.
            AppearItem(0) {
                // This tab is shown as selected with an empty onClick, so it only displays text.
                // The content lambda receives the tab's content colour and applies it to both
                // lines.
                onboardingTabItem(
                    selected = true,
                    color = onboardingAccentColor,
                    backgroundAlpha = onboardingTabSelectedBackgroundAlpha,
                    onClick = {},
                    content = { contentColor ->
                        Column {
                            Text(
                                text = "Tell us about you",
                                style = TextStyle(
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = contentColor,
                                    lineHeight = 20.sp,
                                ),
                            )
                            Spacer(modifier = Modifier.height(13.dp))
                            Text(
                                text = "You can change this later in settings.",
                                style = TextStyle(
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = contentColor,
                                    lineHeight = 20.sp,
                                ),
                            )
                        }
                    },
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            AppearItem(1) {
                // Same kind of tab as above, but unselected, which gives the two headers different
                // looks. Its click also does nothing.
                onboardingTabItem(
                    selected = false,
                    color = onboardingAccentColor,
                    backgroundAlpha = onboardingTabSelectedBackgroundAlpha,
                    onClick = {},
                    content = { contentColor ->
                        Column {
                            Text(
                                text = "what do you go by?",
                                style = TextStyle(
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = contentColor,
                                    lineHeight = 20.sp,
                                ),
                            )
                            Spacer(modifier = Modifier.height(13.dp))
                            Text(
                                text = "We use this to show and hide certain themes. No language is perfect, but this will help tailor affirmations to your needs.",
                                style = TextStyle(
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = contentColor,
                                    lineHeight = 20.sp,
                                ),
                            )
                        }
                    },
                )
            }
        }

        // Pronoun cards
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 54.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Example: with pronoun null and no tap yet, all cards are enabled and none is
            // selected or dimmed. Tapping this card sets the latch and calls
            // onSelect(Pronoun.She). Once the caller passes She back, this card is highlighted,
            // and He and They are dimmed and disabled.
            AppearItem(2) { animatedModifier ->
                PronounCard(
                    modifier = animatedModifier,
                    text = Pronoun.She.label(),
                    selected = pronoun == Pronoun.She,
                    dimmed = hasBeenSelected && pronoun != Pronoun.She,
                    enabled = !hasBeenSelected,
                    onClick = {
                        if (hasBeenSelected) return@PronounCard
                        hasBeenSelected = true
                        onSelect(Pronoun.She)
                    },
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The early return in each handler repeats the enabled check inside the lambda. A
            // click that reaches it after the latch is set therefore does not call onSelect a
            // second time.
            AppearItem(3) { animatedModifier ->
                PronounCard(
                    modifier = animatedModifier,
                    text = Pronoun.He.label(),
                    selected = pronoun == Pronoun.He,
                    dimmed = hasBeenSelected && pronoun != Pronoun.He,
                    enabled = !hasBeenSelected,
                    onClick = {
                        if (hasBeenSelected) return@PronounCard
                        hasBeenSelected = true
                        onSelect(Pronoun.He)
                    },
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // This is the last card and follows the same latch and dimming rules as She and He.
            AppearItem(4) { animatedModifier ->
                PronounCard(
                    modifier = animatedModifier,
                    text = Pronoun.They.label(),
                    selected = pronoun == Pronoun.They,
                    dimmed = hasBeenSelected && pronoun != Pronoun.They,
                    enabled = !hasBeenSelected,
                    onClick = {
                        if (hasBeenSelected) return@PronounCard
                        hasBeenSelected = true
                        onSelect(Pronoun.They)
                    },
                )
            }
        }

        // Takes all remaining height of the outer column, which keeps the header and cards pinned
        // to the top.
        Spacer(modifier = Modifier.weight(1f))
    }
}
