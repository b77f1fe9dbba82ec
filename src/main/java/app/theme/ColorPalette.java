package app.theme;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

/** Compose colors, stored as packed color longs. */
@StabilityInferred(parameters = 1)
public final class ColorPalette {
    /**
     * Each value is a 32-bit ARGB int with alpha in the top byte, passed as a long so values above
     * Integer.MAX_VALUE stay positive. ColorKt.Color packs it into a Compose color long, so fields
     * hold packed colors, not the raw ARGB ints.
     */
    public static final long Color_Blue_Light = ColorKt.Color(4285945855L);
    public static final long Color_Blue_Mid = ColorKt.Color(4286805503L);
    public static final long Color_Blue_Dark = ColorKt.Color(4287202025L);
    /**
     * Values written as int literals below 2147483648 have an alpha byte under 0x80, so those
     * colors are partly transparent.
     */
    public static final long Color_Gray_Dark = ColorKt.Color(4279834143L);
    public static final long Color_Gray_Light = ColorKt.Color(4290360054L);
    public static final long Color_White = ColorKt.Color(4294967295L);
    public static final long Color_Surface_Light = ColorKt.Color(4294309631L);
    /**
     * Values from 2147483648 up to 4278190079 carry an alpha byte between 0x80 and 0xFE; only
     * values at 4278190080 or above are fully opaque.
     */
    public static final long Color_Blue_Faint = ColorKt.Color(3656118015L);
    public static final long Color_Blue_Pale = ColorKt.Color(2800479999L);
    public static final long Color_Blue_Overlay = ColorKt.Color(1508634367);
    public static final long Color_Accent_Overlay = ColorKt.Color(870376959);
    public static final long Color_Gray_Soft = ColorKt.Color(4293454573L);
    /**
     * Color_Neutral_Dark and Color_Neutral_Mid share the same ARGB value, so changing one does not
     * change the other.
     */
    public static final long Color_Neutral_Dark = ColorKt.Color(4279572255L);
    public static final long Color_Neutral_Mid = ColorKt.Color(4279572255L);
    /**
     * Color_White_Pure duplicates Color_White, and Color_Black_Deep duplicates Color_Black.
     */
    public static final long Color_White_Pure = ColorKt.Color(4294967295L);
    public static final long Color_Black = ColorKt.Color(4278190080L);
    public static final long Color_Black_Deep = ColorKt.Color(4278190080L);
    public static final long Color_Green_Mid = ColorKt.Color(4278716426L);
    public static final long Color_Teal = ColorKt.Color(4279703321L);
    public static final long Color_Cyan = ColorKt.Color(4280295720L);
    /**
     * Color_Teal_Light duplicates Color_Teal, and Color_Sky_Dark duplicates Color_Red_Overlay.
     */
    public static final long Color_Teal_Light = ColorKt.Color(4279703321L);
    public static final long Color_Blue_Tint = ColorKt.Color(3861523252L);
    public static final long Color_Red_Overlay = ColorKt.Color(644245882);
    public static final long Color_Sky_Overlay = ColorKt.Color(1298557306);
    public static final long Color_Sky_Dark = ColorKt.Color(644245882);
    public static final long Color_Gray_Dim = ColorKt.Color(3861194284L);
    public static final long Color_Gray_Muted = ColorKt.Color(4284901754L);
    /**
     * The Glass values all have 0xFFFFFF in the low 24 bits, so they are white at rising alpha.
     * For example 100663295 is 0x05FFFFFF, alpha 5 of 255.
     */
    public static final long Color_Glass = ColorKt.Color(100663295);
    public static final long Color_Glass_Light = ColorKt.Color(184549375);
    public static final long Color_Glass_Mid = ColorKt.Color(352321535);
    public static final long Color_Glass_Strong = ColorKt.Color(536870911);
    public static final long Color_Glass_Bold = ColorKt.Color(872415231);
    public static final long Color_Glass_Deep = ColorKt.Color(1308622847);
    public static final long Color_Glass_Deeper = ColorKt.Color(2063597567);
    public static final long Color_Glass_Accent = ColorKt.Color(2583691263L);
    public static final long Color_Glass_Heavy = ColorKt.Color(3221225471L);
    public static final long Color_Glass_Solid = ColorKt.Color(3657433087L);
    public static final long Color_Red_Soft = ColorKt.Color(4076863487L);
    /**
     * The Shade values all have zero RGB bits, so they are black at the alpha in the top byte. For
     * example 83886080 is 0x05000000 and 2147483648 is 0x80000000, alpha 128.
     */
    public static final long Color_Shade_1 = ColorKt.Color(83886080);
    public static final long Color_Shade_2 = ColorKt.Color(167772160);
    public static final long Color_Shade_3 = ColorKt.Color(335544320);
    public static final long Color_Shade_4 = ColorKt.Color(520093696);
    public static final long Color_Shade_5 = ColorKt.Color(855638016);
    public static final long Color_Shade_6 = ColorKt.Color(1291845632);
    public static final long Color_Shade_7 = ColorKt.Color(2046820352);
    public static final long Color_Shade_8 = ColorKt.Color(2566914048L);
    public static final long Color_Shade_9 = ColorKt.Color(3204448256L);
    public static final long Color_Shade_10 = ColorKt.Color(3640655872L);
    public static final long Color_Shade_11 = ColorKt.Color(4060086272L);
    /**
     * Shades 12 to 14 do not continue the rising alpha of 1 to 11, and Color_Shade_14 equals
     * Color_Shade_6.
     */
    public static final long Color_Shade_12 = ColorKt.Color(3003121664L);
    public static final long Color_Shade_13 = ColorKt.Color(2147483648L);
    public static final long Color_Shade_14 = ColorKt.Color(1291845632);
    public static final long Color_Surface_Tint = ColorKt.Color(4294850150L);
    public static final long Color_Surface_Dim = ColorKt.Color(4282040970L);
    public static final long Color_Surface_Dark = ColorKt.Color(4280711774L);
    public static final long Color_Surface_Deep = ColorKt.Color(4279047442L);
    public static final long Color_Surface_Soft = ColorKt.Color(4293634106L);
    public static final long Color_Surface_Muted = ColorKt.Color(4288375584L);
    public static final long Color_Surface_Bright = ColorKt.Color(4279898885L);
    public static final long Color_Surface_Alt = ColorKt.Color(4293023053L);
    public static final long Color_Surface_Pale = ColorKt.Color(4287245868L);
    public static final long Color_Surface_Faint = ColorKt.Color(4279897614L);
    public static final long Color_Accent_Light = ColorKt.Color(4294823937L);
    public static final long Color_Accent_Cream = ColorKt.Color(4294308975L);
    /**
     * All bits zero gives fully transparent black.
     */
    public static final long Color_Transparent = ColorKt.Color(0L);

    /**
     * Single shared instance; the getters only return the static fields, so the instance holds no
     * state of its own.
     */
    @NotNull
    public static final ColorPalette INSTANCE = new ColorPalette();
    public static final int STABILITY_FLAG = 0;

    /**
     * Every getter returns its static field unchanged, so reading the field directly gives the
     * same value.
     */
    public final long getColor_Blue_Light() {
        return Color_Blue_Light;
    }

    public final long getColor_Blue_Mid() {
        return Color_Blue_Mid;
    }

    public final long getColor_Blue_Dark() {
        return Color_Blue_Dark;
    }

    public final long getColor_Gray_Dark() {
        return Color_Gray_Dark;
    }

    public final long getColor_Gray_Light() {
        return Color_Gray_Light;
    }

    public final long getColor_White() {
        return Color_White;
    }

    public final long getColor_Surface_Faint() {
        return Color_Surface_Faint;
    }

    public final long getColor_Surface_Alt() {
        return Color_Surface_Alt;
    }

    public final long getColor_Surface_Pale() {
        return Color_Surface_Pale;
    }

    public final long getColor_Accent_Light() {
        return Color_Accent_Light;
    }

    public final long getColor_Surface_Tint() {
        return Color_Surface_Tint;
    }

    public final long getColor_Shade_12() {
        return Color_Shade_12;
    }

    public final long getColor_Shade_13() {
        return Color_Shade_13;
    }

    public final long getColor_Shade_14() {
        return Color_Shade_14;
    }

    public final long getColor_Gray_Muted() {
        return Color_Gray_Muted;
    }

    public final long getColor_Surface_Deep() {
        return Color_Surface_Deep;
    }

    public final long getColor_Surface_Dim() {
        return Color_Surface_Dim;
    }

    public final long getColor_Surface_Dark() {
        return Color_Surface_Dark;
    }

    public final long getColor_Accent_Cream() {
        return Color_Accent_Cream;
    }

    public final long getColor_Surface_Light() {
        return Color_Surface_Light;
    }

    public final long getColor_Blue_Faint() {
        return Color_Blue_Faint;
    }

    public final long getColor_Blue_Pale() {
        return Color_Blue_Pale;
    }

    public final long getColor_Blue_Overlay() {
        return Color_Blue_Overlay;
    }

    public final long getColor_Accent_Overlay() {
        return Color_Accent_Overlay;
    }

    public final long getColor_Gray_Soft() {
        return Color_Gray_Soft;
    }

    public final long getColor_Neutral_Dark() {
        return Color_Neutral_Dark;
    }

    public final long getColor_Neutral_Mid() {
        return Color_Neutral_Mid;
    }

    public final long getColor_White_Pure() {
        return Color_White_Pure;
    }

    public final long getColor_Transparent() {
        return Color_Transparent;
    }

    public final long getColor_Surface_Bright() {
        return Color_Surface_Bright;
    }

    public final long getColor_Surface_Soft() {
        return Color_Surface_Soft;
    }

    public final long getColor_Black() {
        return Color_Black;
    }

    public final long getColor_Surface_Muted() {
        return Color_Surface_Muted;
    }

    public final long getColor_Black_Deep() {
        return Color_Black_Deep;
    }

    public final long getColor_Green_Mid() {
        return Color_Green_Mid;
    }

    public final long getColor_Glass_Strong() {
        return Color_Glass_Strong;
    }

    public final long getColor_Teal() {
        return Color_Teal;
    }

    public final long getColor_Glass() {
        return Color_Glass;
    }

    public final long getColor_Cyan() {
        return Color_Cyan;
    }

    public final long getColor_Glass_Bold() {
        return Color_Glass_Bold;
    }

    public final long getColor_Teal_Light() {
        return Color_Teal_Light;
    }

    public final long getColor_Glass_Deep() {
        return Color_Glass_Deep;
    }

    public final long getColor_Blue_Tint() {
        return Color_Blue_Tint;
    }

    public final long getColor_Glass_Light() {
        return Color_Glass_Light;
    }

    public final long getColor_Red_Overlay() {
        return Color_Red_Overlay;
    }

    public final long getColor_Glass_Deeper() {
        return Color_Glass_Deeper;
    }

    public final long getColor_Sky_Overlay() {
        return Color_Sky_Overlay;
    }

    public final long getColor_Glass_Accent() {
        return Color_Glass_Accent;
    }

    public final long getColor_Sky_Dark() {
        return Color_Sky_Dark;
    }

    public final long getColor_Glass_Heavy() {
        return Color_Glass_Heavy;
    }

    public final long getColor_Gray_Dim() {
        return Color_Gray_Dim;
    }

    public final long getColor_Glass_Mid() {
        return Color_Glass_Mid;
    }

    public final long getColor_Shade_4() {
        return Color_Shade_4;
    }

    public final long getColor_Glass_Solid() {
        return Color_Glass_Solid;
    }

    public final long getColor_Shade_1() {
        return Color_Shade_1;
    }

    public final long getColor_Red_Soft() {
        return Color_Red_Soft;
    }

    public final long getColor_Shade_5() {
        return Color_Shade_5;
    }

    public final long getColor_Shade_6() {
        return Color_Shade_6;
    }

    public final long getColor_Shade_2() {
        return Color_Shade_2;
    }

    public final long getColor_Shade_7() {
        return Color_Shade_7;
    }

    public final long getColor_Shade_8() {
        return Color_Shade_8;
    }

    public final long getColor_Shade_9() {
        return Color_Shade_9;
    }

    public final long getColor_Shade_3() {
        return Color_Shade_3;
    }

    public final long getColor_Shade_10() {
        return Color_Shade_10;
    }

    public final long getColor_Shade_11() {
        return Color_Shade_11;
    }
}
