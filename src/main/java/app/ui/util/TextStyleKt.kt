/*
 * Maps layout binding attributes to text styles. Each @BindingAdapter takes a TextView and a
 * Boolean from the layout and passes both to one style helper, so setting an attribute such as
 * textStyle_H5_M in XML ends in that helper's call. Two helper families are used. TextStyles
 * members are TextView extensions, reached through with(TextStyles). TypographyStyles members take
 * the view as an argument. What enable does inside them is up to those helpers. The dialog and
 * special-offer attributes reuse the same helpers, while numberFont and textStyle_shadow act on
 * the view directly. @file:JvmName makes the JVM class TextStyleKt instead of the TextStyleKtKt
 * that the file name would give.
 */
@file:JvmName("TextStyleKt")

package app.ui.util

import android.os.Build
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.typography.TextStyles
import app.typography.TypographyStyles

/**
 * with(TextStyles) brings that object's TextView extensions into scope, so
 * textView.applyRegular14(enable) resolves to the TextStyles member. It does not resolve to
 * TypographyStyles.applyRegular14, which takes the view as an argument and backs textStyle_H5_R.
 */
@BindingAdapter("textStyle_H4_BodyLarge_R")
fun applyH4BodyLargeR(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyRegular14(enable) }
}

@BindingAdapter("textStyle_H4_M")
fun applyH4M(textView: TextView, enable: Boolean) {
    // The single-line H4 M attribute uses the NoLineHeight variant, while textStyle_H4_MultiLine_M
    // uses plain applyMedium16; H4_R and H4_MultiLine_R split the same way. This adapter also
    // backs dialogTitleTextStyle and titleTextStyle.
    TypographyStyles.applyMedium16NoLineHeight(textView, enable)
}

@BindingAdapter("textStyle_H4_MultiLine_M")
fun applyH4MultiLineM(textView: TextView, enable: Boolean) {
    TypographyStyles.applyMedium16(textView, enable)
}

@BindingAdapter("textStyle_H4_MultiLine_R")
fun applyH4MultiLineR(textView: TextView, enable: Boolean) {
    TypographyStyles.applyRegular16(textView, enable)
}

@BindingAdapter("textStyle_H4_R")
fun applyH4R(textView: TextView, enable: Boolean) {
    TypographyStyles.applyRegular16NoLineHeight(textView, enable)
}

@BindingAdapter("textStyle_H5_BodyLarge_B")
fun applyH5BodyLargeB(textView: TextView, enable: Boolean) {
    // The _B suffix here leads to applySemiBold14, not an applyBold helper; the H6 to H11 _B
    // attributes call applyBold helpers.
    with(TextStyles) { textView.applySemiBold14(enable) }
}

@BindingAdapter("textStyle_H5_BodyMedium_M")
fun applyH5BodyMediumM(textView: TextView, enable: Boolean) {
    // applyItemTitleStyle and the TextView.applyH5BodyMediumM extension at the end of the file
    // forward here. Changing this call restyles their text too.
    with(TextStyles) { textView.applyMedium14(enable) }
}

/** The title of a list row (the subscription card's feature and view-all rows): Medium 14. */
fun applyItemTitleStyle(textView: TextView, enable: Boolean) = applyH5BodyMediumM(textView, enable)

@BindingAdapter("textStyle_H5_BodyMedium_R")
fun applyH5BodyMediumR(textView: TextView, enable: Boolean) {
    // The Compact helper is distinct from the TypographyStyles.applyRegular14 behind
    // textStyle_H5_R. This adapter also backs descTextStyle, bodyTextStyle and the
    // TextView.applyH5BodyMediumR extension.
    with(TextStyles) { textView.applyRegular14Compact(enable) }
}

@BindingAdapter("textStyle_H5_M")
fun applyH5M(textView: TextView, enable: Boolean) {
    TypographyStyles.applyMedium14(textView, enable)
}

@BindingAdapter("textStyle_H5_R")
fun applyH5R(textView: TextView, enable: Boolean) {
    TypographyStyles.applyRegular14(textView, enable)
}

@BindingAdapter("textStyle_H5_SeMi")
fun applyH5SeMi(textView: TextView, enable: Boolean) {
    TypographyStyles.applySemiBold14(textView, enable)
}

@BindingAdapter("textStyle_H6_BodySmall_B")
fun applyH6BodySmallB(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyBold13(enable) }
}

@BindingAdapter("textStyle_H6_BodySmall_M")
fun applyH6BodySmallM(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyMedium13(enable) }
}

@BindingAdapter("textStyle_H6_BodySmall_R")
fun applyH6BodySmallR(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyRegular13(enable) }
}

@BindingAdapter("textStyle_H6_M")
fun applyH6M(textView: TextView, enable: Boolean) {
    // Also reached through actionTextStyle via setActionTextStyle.
    TypographyStyles.applyMedium13(textView, enable)
}

@BindingAdapter("textStyle_H6_R")
fun applyH6R(textView: TextView, enable: Boolean) {
    // Also reached through subtitleTextStyle and the bare textStyle attribute. subTitle9TextStyle
    // calls the same helper directly, so both routes style alike.
    TypographyStyles.applyRegular13(textView, enable)
}

@BindingAdapter("textStyle_H7_BodyXSmall_B")
fun applyH7BodyXSmallB(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyBold12(enable) }
}

@BindingAdapter("textStyle_H7_BodyXSmall_M")
fun applyH7BodyXSmallM(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyMedium12(enable) }
}

@BindingAdapter("textStyle_H7_BodyXSmall_R")
fun applyH7BodyXSmallR(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyRegular12(enable) }
}

@BindingAdapter("textStyle_H7_M")
fun applyH7M(textView: TextView, enable: Boolean) {
    TypographyStyles.applyMedium12(textView, enable)
}

@BindingAdapter("textStyle_H7_R")
fun applyH7R(textView: TextView, enable: Boolean) {
    TypographyStyles.applyRegular12(textView, enable)
}

@BindingAdapter("textStyle_H8_Label11_B")
fun applyH8Label11B(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyBold11(enable) }
}

@BindingAdapter("textStyle_H8_Label11_M")
fun applyH8Label11M(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyMedium11(enable) }
}

@BindingAdapter("textStyle_H8_Label11_R")
fun applyH8Label11R(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyRegular11(enable) }
}

@BindingAdapter("textStyle_H8_Label_M")
fun applyH8LabelM(textView: TextView, enable: Boolean) {
    TypographyStyles.applyMedium11(textView, enable)
}

@BindingAdapter("textStyle_H8_Label_R")
fun applyH8LabelR(textView: TextView, enable: Boolean) {
    TypographyStyles.applyRegular11(textView, enable)
}

@BindingAdapter("textStyleBodyLarge")
fun applyBodyLarge(textView: TextView, enable: Boolean) {
    // Goes to TextStyles.applyRegular16, while textStyle_H4_MultiLine_R uses
    // TypographyStyles.applyRegular16.
    with(TextStyles) { textView.applyRegular16(enable) }
}

@BindingAdapter("textStyle_H9_Label10_B")
fun applyH9Label10B(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyBold10(enable) }
}

/**
 * 兼容低版本API设置行高
 *
 * @param lineHeight 行高
 */
fun TextView.setLineHeightCompat(lineHeight: Int) {
    // TextView.setLineHeight exists only from API 28 (P). Below that the call is skipped and the
    // line height stays as the view already had it, so callers get no fallback.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        this.lineHeight = lineHeight
    }
}

@BindingAdapter("textStyle_H9_Label10_M")
fun applyH9Label10M(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyMedium10(enable) }
}

@BindingAdapter("textStyle_Display_Large")
fun applyDisplayLarge(textView: TextView, enable: Boolean) {
    // Display_Large and H0_HeadlineLarge both reach a SemiBold40 helper, this one in
    // TypographyStyles and the H0 one in TextStyles.
    TypographyStyles.applySemiBold40(textView, enable)
}

@BindingAdapter("textStyle_H9_Label10_R")
fun applyH9Label10R(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyRegular10(enable) }
}

@BindingAdapter("textStyle_Display_M")
fun applyDisplayM(textView: TextView, enable: Boolean) {
    TypographyStyles.applyMedium28(textView, enable)
}

@BindingAdapter("textStyle_H9_Label_M")
fun applyH9LabelM(textView: TextView, enable: Boolean) {
    TypographyStyles.applyMedium10(textView, enable)
}

@BindingAdapter("textStyle_H0_HeadlineLarge")
fun applyH0HeadlineLarge(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applySemiBold40(enable) }
}

@BindingAdapter("textStyle_H9_Label_R")
fun applyH9LabelR(textView: TextView, enable: Boolean) {
    TypographyStyles.applyRegular10(textView, enable)
}

@BindingAdapter("textStyle_H10_Label9_B")
fun applyH10Label9B(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyBold9(enable) }
}

@BindingAdapter("textStyle_H9_Label_SeMi")
fun applyH9LabelSeMi(textView: TextView, enable: Boolean) {
    TypographyStyles.applySemiBold10(textView, enable)
}

@BindingAdapter("textStyle_H10_Label9_M")
fun applyH10Label9M(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyMedium9(enable) }
}

@BindingAdapter("textStyle_Ha1_15_M")
fun applyHa115M(textView: TextView, enable: Boolean) {
    // The Ha1 attributes call applyMedium15/applyRegular15, while Ha2 calls the separate Again
    // variants. Editing one pair leaves the other as it is.
    TypographyStyles.applyMedium15(textView, enable)
}

@BindingAdapter("textStyle_H10_Label9_SB")
fun applyH10Label9SB(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applySemiBold9(enable) }
}

@BindingAdapter("textStyle_Ha1_15_R")
fun applyHa115R(textView: TextView, enable: Boolean) {
    TypographyStyles.applyRegular15(textView, enable)
}

@BindingAdapter("textStyle_H10_Label_M")
fun applyH10LabelM(textView: TextView, enable: Boolean) {
    TypographyStyles.applyMedium9(textView, enable)
}

@BindingAdapter("textStyle_Ha1_17_M")
fun applyHa117M(textView: TextView, enable: Boolean) {
    TypographyStyles.applyMedium17(textView, enable)
}

@BindingAdapter("textStyle_H10_Label_R")
fun applyH10LabelR(textView: TextView, enable: Boolean) {
    TypographyStyles.applyRegular9(textView, enable)
}

@BindingAdapter("textStyle_Ha1_17_R")
fun applyHa117R(textView: TextView, enable: Boolean) {
    TypographyStyles.applyRegular17(textView, enable)
}

@BindingAdapter("textStyle_H10_Label_SeMi")
fun applyH10LabelSeMi(textView: TextView, enable: Boolean) {
    TypographyStyles.applySemiBold9(textView, enable)
}

@BindingAdapter("textStyle_Ha2_15_M")
fun applyHa215M(textView: TextView, enable: Boolean) {
    // One of the two Again helpers, used only by the Ha2 attributes in this file.
    TypographyStyles.applyMedium15Again(textView, enable)
}

@BindingAdapter("textStyle_H11_Label8_B")
fun applyH11Label8B(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyBold8(enable) }
}

@BindingAdapter("textStyle_Ha2_15_R")
fun applyHa215R(textView: TextView, enable: Boolean) {
    TypographyStyles.applyRegular15Again(textView, enable)
}

@BindingAdapter("textStyle_H11_Label8_M")
fun applyH11Label8M(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyMedium8(enable) }
}

@BindingAdapter("textStyle_H11_Label8_R")
fun applyH11Label8R(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyRegular8(enable) }
}

@BindingAdapter("textStyle_H11_Label8_SB")
fun applyH11Label8SB(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applySemiBold8(enable) }
}

@BindingAdapter("textStyle_H11_Label_M")
fun applyH11LabelM(textView: TextView, enable: Boolean) {
    TypographyStyles.applyMedium8(textView, enable)
}

@BindingAdapter("textStyle_H11_Label_R")
fun applyH11LabelR(textView: TextView, enable: Boolean) {
    TypographyStyles.applyRegular8(textView, enable)
}

@BindingAdapter("textStyle_H1_HeadlineBold")
fun applyH1HeadlineBold(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyBold24(enable) }
}

@BindingAdapter("textStyle_H1_SeMi")
fun applyH1SeMi(textView: TextView, enable: Boolean) {
    // SemiBold24 from TypographyStyles; textStyle_H1_HeadlineBold instead calls
    // TextStyles.applyBold24.
    TypographyStyles.applySemiBold24(textView, enable)
}

@BindingAdapter("textStyle_H2_HeadlineSemiBold")
fun applyH2HeadlineSemiBold(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applySemiBold20(enable) }
}

@BindingAdapter("textStyle_H2_SeMi")
fun applyH2SeMi(textView: TextView, enable: Boolean) {
    // The same helper backs textStyle_specialOfferTitle1.
    TypographyStyles.applySemiBold20(textView, enable)
}

@BindingAdapter("textStyle_H3_HeadlineMedium")
fun applyH3HeadlineMedium(textView: TextView, enable: Boolean) {
    // The HeadlineMedium attribute ends in applySemiBold18, the same weight and number as
    // textStyle_H3_SeMi but from the TextStyles family.
    with(TextStyles) { textView.applySemiBold18(enable) }
}

@BindingAdapter("textStyle_H3_M")
fun applyH3M(textView: TextView, enable: Boolean) {
    TypographyStyles.applyMedium18(textView, enable)
}

@BindingAdapter("textStyle_H3_SeMi")
fun applyH3SeMi(textView: TextView, enable: Boolean) {
    TypographyStyles.applySemiBold18(textView, enable)
}

@BindingAdapter("textStyle_H4_BodyLarge_B")
fun applyH4BodyLargeB(textView: TextView, enable: Boolean) {
    // As with H5_BodyLarge_B, _B here calls a SemiBold helper.
    with(TextStyles) { textView.applySemiBold16(enable) }
}

@BindingAdapter("textStyle_H4_BodyLarge_M")
fun applyH4BodyLargeM(textView: TextView, enable: Boolean) {
    with(TextStyles) { textView.applyMedium16(enable) }
}

/** The confirm dialog's title style. */
@BindingAdapter("dialogTitleTextStyle")
fun setDialogTitleTextStyle(textView: TextView, enable: Boolean) = applyH4M(textView, enable)

/** The confirm dialog's description style. */
@BindingAdapter("descTextStyle")
fun setDescTextStyle(textView: TextView, enable: Boolean) = applyH5BodyMediumR(textView, enable)

/** The confirm dialog's subtitle style. */
@BindingAdapter("subtitleTextStyle")
fun setSubtitleTextStyle(textView: TextView, enable: Boolean) = applyH6R(textView, enable)

/** The bottom info dialog's title style. */
@BindingAdapter("titleTextStyle")
fun setTitleTextStyle(textView: TextView, enable: Boolean) = applyH4M(textView, enable)

/** The bottom info dialog's body text style. */
@BindingAdapter("bodyTextStyle")
fun setBodyTextStyle(textView: TextView, enable: Boolean) = applyH5BodyMediumR(textView, enable)

/** The bottom info dialog's action link style. */
@BindingAdapter("actionTextStyle")
fun setActionTextStyle(textView: TextView, enable: Boolean) = applyH6M(textView, enable)

/** A small item label's style (the more dialog's action titles, tip labels). */
@BindingAdapter("textStyle")
fun applyTextStyle(textView: TextView, enable: Boolean) = applyH6R(textView, enable)

/**
 * Numbers (counts, prices) in the app's medium face; false leaves the text view's face as it is.
 */
@BindingAdapter("numberFont")
fun setNumberFont(textView: TextView, enable: Boolean) {
    // Only the typeface is assigned, through the setTypeface(Typeface) property setter. Size,
    // colour and line height stay as the layout or other adapters set them.
    if (enable) textView.typeface = app.typography.AppFonts.medium
}

/** The special offer's texts: its headline, its plan name and the plan's small print. */
@BindingAdapter("textStyle_specialOfferTitle1")
fun specialOferTitle1TextStyle(textView: TextView, enable: Boolean) {
    // Same helper as textStyle_H2_SeMi, so both attributes change together.
    TypographyStyles.applySemiBold20(textView, enable)
}

@BindingAdapter("textStyle_specialOfferTitle2")
fun specialOferTitle2TextStyle(textView: TextView, enable: Boolean) {
    // Same helper as textStyle_H5_M.
    TypographyStyles.applyMedium14(textView, enable)
}

@BindingAdapter("textStyle_subTitle9")
fun subTitle9TextStyle(textView: TextView, enable: Boolean) {
    // Same helper as textStyle_H6_R and its dialog aliases.
    TypographyStyles.applyRegular13(textView, enable)
}

/** Text over a picture or video: a soft dark shadow keeps it readable. */
@BindingAdapter("textStyle_shadow")
fun applyShadowStyle(textView: TextView, enable: Boolean) {
    // Shadow radius 4 px, offset 0 px across and 1 px down. The colour is black with alpha 0x66,
    // which is 102 of 255, about 40% opaque. With false nothing is cleared, so a shadow set
    // earlier on a reused view remains.
    if (enable) textView.setShadowLayer(4f, 0f, 1f, 0x66000000)
}

// The two body styles above in the extension form the image picker's tabs call.
@JvmName("applyH5BodyMediumMOn")
fun TextView.applyH5BodyMediumM(enable: Boolean) = applyH5BodyMediumM(this, enable)

@JvmName("applyH5BodyMediumROn")
fun TextView.applyH5BodyMediumR(enable: Boolean) = applyH5BodyMediumR(this, enable)
