/*
 * Keeps one flat set of Compose colours, each built from a 32-bit ARGB literal, followed by vals
 * that reuse them by role. A role val copies its base colour when the object is initialised, so
 * changing a base literal moves every role that names it. A base colour written with its own
 * duplicate literal does not follow the change. The screen functions and UsageSemantics return
 * values from the same set, so they agree with the role vals whenever they name the same base.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's Compose colours, as [Color] values (ARGB, alpha in the top byte). Kotlin composables
 * read them as `ColorPalette.Color_Blue_Light`; the semantic names further down pick from the
 * palette for the screens that name a colour by its use.
 */
object ColorPalette {
    val Color_Blue_Light = Color(0xFF7657FF)
    val Color_Blue_Mid = Color(0xFF8375FF)
    val Color_Blue_Dark = Color(0xFF8982E9)
    val Color_Gray_Dark = Color(0xFF19161F)
    val Color_Gray_Light = Color(0xFFB9B2F6)
    val Color_White = Color(0xFFFFFFFF)
    val Color_Surface_Light = Color(0xFFF5F6FF)
    /**
     * Alpha 0xD9 is 217 of 255, about 85% opaque. Blue_Pale (0xA6, about 65%) and Blue_Overlay
     * (0x59, about 35%) use the same EBEEFF colour at lower opacity.
     */
    val Color_Blue_Faint = Color(0xD9EBEEFF)
    val Color_Blue_Pale = Color(0xA6EBEEFF)
    val Color_Blue_Overlay = Color(0x59EBEEFF)
    /**
     * Alpha 0x33 is 51 of 255, so this colour is about 20% opaque.
     */
    val Color_Accent_Overlay = Color(0x33E0E5FF)
    val Color_Gray_Soft = Color(0xFFE8EAED)
    /**
     * Color_Neutral_Dark and Color_Neutral_Mid share the same ARGB value, so changing one does not
     * change the other.
     */
    val Color_Neutral_Dark = Color(0xFF15171F)
    val Color_Neutral_Mid = Color(0xFF15171F)
    /**
     * Color_White_Pure duplicates Color_White, and Color_Black_Deep duplicates Color_Black.
     */
    val Color_White_Pure = Color(0xFFFFFFFF)
    val Color_Black = Color(0xFF000000)
    val Color_Black_Deep = Color(0xFF000000)
    /**
     * Going by its literal, the RGB bytes 08, 08, 0A make this colour almost black.
     */
    val Color_Green_Mid = Color(0xFF08080A)
    val Color_Teal = Color(0xFF171719)
    val Color_Cyan = Color(0xFF202128)
    /**
     * Color_Teal_Light duplicates Color_Teal, and Color_Sky_Dark duplicates Color_Red_Overlay.
     */
    val Color_Teal_Light = Color(0xFF171719)
    /**
     * Alpha 0xE6 is 230 of 255, about 90% opaque.
     */
    val Color_Blue_Tint = Color(0xE62A2B34)
    /**
     * Red_Overlay and Sky_Overlay share Color_Gray_Muted's RGB 66697A, at alpha 0x26 (about 15%)
     * and 0x4D (about 30%).
     */
    val Color_Red_Overlay = Color(0x2666697A)
    val Color_Sky_Overlay = Color(0x4D66697A)
    val Color_Sky_Dark = Color(0x2666697A)
    val Color_Gray_Dim = Color(0xE625262C)
    val Color_Gray_Muted = Color(0xFF66697A)
    /**
     * The Glass values all have 0xFFFFFF in the low 24 bits, so they are white at rising alpha.
     * For example 0x05FFFFFF is alpha 5 of 255.
     */
    val Color_Glass = Color(0x05FFFFFF)
    val Color_Glass_Light = Color(0x0AFFFFFF)
    val Color_Glass_Mid = Color(0x14FFFFFF)
    val Color_Glass_Strong = Color(0x1FFFFFFF)
    val Color_Glass_Bold = Color(0x33FFFFFF)
    val Color_Glass_Deep = Color(0x4DFFFFFF)
    val Color_Glass_Deeper = Color(0x7AFFFFFF)
    val Color_Glass_Accent = Color(0x99FFFFFF)
    val Color_Glass_Heavy = Color(0xBFFFFFFF)
    val Color_Glass_Solid = Color(0xD9FFFFFF)
    /**
     * Despite its name, this continues the white glass series at alpha 0xF2, 242 of 255, about 95%
     * opaque.
     */
    val Color_Red_Soft = Color(0xF2FFFFFF)
    /**
     * The Shade values all have zero RGB bits, so they are black at the alpha in the top byte. For
     * example 0x80000000 is alpha 128.
     */
    val Color_Shade_1 = Color(0x05000000)
    val Color_Shade_2 = Color(0x0A000000)
    val Color_Shade_3 = Color(0x14000000)
    val Color_Shade_4 = Color(0x1F000000)
    val Color_Shade_5 = Color(0x33000000)
    val Color_Shade_6 = Color(0x4D000000)
    val Color_Shade_7 = Color(0x7A000000)
    val Color_Shade_8 = Color(0x99000000)
    val Color_Shade_9 = Color(0xBF000000)
    val Color_Shade_10 = Color(0xD9000000)
    val Color_Shade_11 = Color(0xF2000000)
    /**
     * Shades 12 to 14 do not continue the rising alpha of 1 to 11, and Color_Shade_14 equals
     * Color_Shade_6.
     */
    val Color_Shade_12 = Color(0xB3000000)
    val Color_Shade_13 = Color(0x80000000)
    val Color_Shade_14 = Color(0x4D000000)
    /**
     * After Surface_Tint, the Surface colours come in groups of three (Dim, Dark, Deep; Soft,
     * Muted, Bright; Alt, Pale, Faint). In each group the RGB bytes fall, e.g. 3AC28A, 267A5E,
     * 0D1512.
     */
    val Color_Surface_Tint = Color(0xFFFE3666)
    val Color_Surface_Dim = Color(0xFF3AC28A)
    val Color_Surface_Dark = Color(0xFF267A5E)
    val Color_Surface_Deep = Color(0xFF0D1512)
    val Color_Surface_Soft = Color(0xFFEBA83A)
    val Color_Surface_Muted = Color(0xFF9B6B20)
    val Color_Surface_Bright = Color(0xFF1A1305)
    val Color_Surface_Alt = Color(0xFFE2554D)
    val Color_Surface_Pale = Color(0xFF8A2E2C)
    val Color_Surface_Faint = Color(0xFF1A0E0E)
    /**
     * Accent_Light, opaque FDD001, also serves as Color_New_Bg and as UsageSemantics.accent below.
     */
    val Color_Accent_Light = Color(0xFFFDD001)
    val Color_Accent_Cream = Color(0xFFF5F46F)
    /**
     * All bits zero gives fully transparent black.
     */
    val Color_Transparent = Color(0x00000000)

    // Named colours of the buttons, tags, search and onboarding screens, picked from the palette.
    val Color_Gray_Mid = Color(0xFF66697A)
    /**
     * From here on each val refers to a base colour and follows any change to it. Color_Gray_Mid
     * just above is a separate literal equal to Color_Gray_Muted.
     */
    val Color_Text = Color_Surface_Light
    val Color_Hot_Bg = Color_Surface_Tint
    val Color_New_Bg = Color_Accent_Light
    val Color_New_Text = Color_Gray_Dark
    val Color_Free_Bg = Color_Surface_Dim
    val Color_Plain_Content = Color_Gray_Light
    val Color_Warning_Content = Color_White
    val Color_Brand = Color_Blue_Light
    val Color_Highlight = Color_Blue_Light
    val Color_Gradient_Start = Color_Blue_Light
    val Color_Background = Color_Gray_Dark
    val Color_Placeholder = Color_Cyan
    /**
     * Divider and Button_Background both use Glass_Strong, white at alpha 0x1F, 31 of 255, about
     * 12%.
     */
    val Color_Divider = Color_Glass_Strong
    val Color_Clear_All = Color_Gray_Muted
    val Color_Button_Background = Color_Glass_Strong
    /**
     * Glass_Mid is white at alpha 0x14, 20 of 255, about 8%.
     */
    val Color_Chip_Background = Color_Glass_Mid
    val Color_Text_Placeholder = Color_Gray_Muted
    val Color_Text_Selected = Color_White
    val Color_Text_Selected_Secondary = Color_Gray_Light

    // Colours by use.
    val textPrimary = Color_Surface_Light
    /**
     * Glass_Accent is white at alpha 0x99, 153 of 255, so secondary text is about 60% opaque.
     */
    val textSecondary = Color_Glass_Accent
    /**
     * Glass_Deeper is white at alpha 0x7A, 122 of 255, about 48%.
     */
    val textHint = Color_Glass_Deeper
    val cursor = Color_Blue_Light
    val backgroundColor = Color_Gray_Dark
    val pageBackground = Color_Gray_Dark
    val cardBackground = Color_Cyan
    /**
     * Skeleton and search-bar fills both use Glass_Light, white at alpha 0x0A, about 4%.
     */
    val skeletonColor = Color_Glass_Light
    val searchBarBackground = Color_Glass_Light
    val searchBarBorder = Color_Glass_Strong
    val badgeText = Color_White
    val promptText = Color_Glass_Solid
    val buttonText = Color_White
    val View_Surface_Dark = Color_Gray_Dark
    val View_Blue300 = Color_Blue_Mid
    val View_OnBackground = Color_Surface_Light
    val View_OnSurfaceVariant = Color_Gray_Muted

    /**
     * Returns pure black, not backgroundColor (Color_Gray_Dark), so screens using this function
     * and screens using that val differ.
     */
    fun screenBackground(): Color = Color_Black
    fun titleColor(): Color = Color_Surface_Light
    fun highlightColor(): Color = Color_Blue_Light
    fun secondaryTextColor(): Color = textSecondary
    /**
     * textColor and secondaryTextColor both return textSecondary, so the two always match.
     */
    fun textColor(): Color = textSecondary

    /** Colours by use for compiled callers, which read them as packed colour longs. */
    @JvmField
    val USAGE_SEMANTICS = UsageSemantics

    object UsageSemantics {
        @JvmName("brand") fun brand(): Color = Color_Blue_Light
        @JvmName("accent") fun accent(): Color = Color_Accent_Light
        /**
         * surface is Color_Teal, the near-black 171719, and not one of the Surface_* colours.
         */
        @JvmName("surface") fun surface(): Color = Color_Teal
        @JvmName("background") fun background(): Color = Color_Gray_Dark
        @JvmName("textPrimary") fun textPrimary(): Color = Color_Surface_Light
        @JvmName("textSecondary") fun textSecondary(): Color = Color_Glass_Accent
        /**
         * Glass_Deep is white at alpha 0x4D, 77 of 255, about 30%, which is dimmer than
         * textSecondary's 60%.
         */
        @JvmName("textTertiary") fun textTertiary(): Color = Color_Glass_Deep
        @JvmName("divider") fun divider(): Color = Color_Glass_Strong
        @JvmName("warning") fun warning(): Color = Color_Surface_Soft
        /**
         * error and success are the same colours as Color_Hot_Bg and Color_Free_Bg.
         */
        @JvmName("error") fun error(): Color = Color_Surface_Tint
        @JvmName("success") fun success(): Color = Color_Surface_Dim
        /**
         * Shade_8 is black at alpha 0x99, about 60% opaque.
         */
        @JvmName("overlay") fun overlay(): Color = Color_Shade_8
    }
}
