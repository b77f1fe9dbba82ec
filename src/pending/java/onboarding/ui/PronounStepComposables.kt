/*
 * Supplies the two text composables for the pronoun onboarding step. The first is a large title of
 * at most two lines, built from formatted string resources with one word highlighted. The second
 * is a smaller body-styled address line. Each composable is also held in a mutable lambda field
 * that takes the animated modifier, and the getters return whatever lambda those fields currently
 * hold. Callers can therefore render or swap either piece without calling the functions directly.
 */
package onboarding.ui

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.sp
import app.compose.theme.TextStyleSelector
import app.meta.StringResourcesFactory
import app.resources.OutfitFonts
import app.resources.Res
import app.theme.ColorPalette
import org.jetbrains.compose.resources.Font

object PronounStepComposables {
    /**
     * Replaceable at runtime; the default just forwards the modifier to genderStep.
     */
    @JvmField
    var genderLambda: @Composable (Modifier) -> Unit = { animatedModifier -> genderStep(animatedModifier) }

    @JvmField
    var addressLambda: @Composable (Modifier) -> Unit = { animatedModifier -> addressStep(animatedModifier) }

    @JvmStatic
    @Composable
    fun genderStep(animatedModifier: Modifier) {
        // The gender word is fetched with the same key as the highlight below, so the highlighted
        // substring matches the word substituted into the sentence.
        val text = StringResourcesFactory
            .getInstance()
            .format(
                "onboarding_app_yourgender",
                StringResourcesFactory
                    .getInstance()
                    .getString("onboarding_app_gender")
            )
        val highlight = StringResourcesFactory
            .getInstance()
            .getString("onboarding_app_gender")
        BasicText(
            text = highlightedText(text, highlight, ColorPalette.highlightColor()),
            modifier = animatedModifier,
            style = TextStyle(
                color = ColorPalette.titleColor(),
                fontSize = 32.sp,
                fontFamily = Font(OutfitFonts.outfitFont(Res.font)).toFontFamily(),
                lineHeight = 38.sp
            ),
            overflow = A1.z_2.b.c(),
            maxLines = 2
        )
    }

    @JvmStatic
    @Composable
    fun addressStep(animatedModifier: Modifier) {
        BasicText(
            text = StringResourcesFactory
                .getInstance()
                .getString("onboarding_app_address"),
            modifier = animatedModifier,
            style = TextStyleSelector
                .typography()
                .bodyStyle()
                .copy(color = ColorPalette.secondaryTextColor())
        )
    }

    fun getGenderLambda(): @Composable (Modifier) -> Unit {
        return genderLambda
    }

    fun getAddressLambda(): @Composable (Modifier) -> Unit {
        return addressLambda
    }
}
