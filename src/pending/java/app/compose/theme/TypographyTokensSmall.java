package app.compose.theme;

import androidx.compose.runtime.X0_2;

import org.jetbrains.annotations.NotNull;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Typography tokens using the smaller line heights.
 */
@X0_2
public final class TypographyTokensSmall implements TypographyTokens {
  /**
   * Single shared instance; getters return static fields, so values match across instances.
   */
  @NotNull public static final TypographyTokensSmall INSTANCE = new TypographyTokensSmall();

  @NotNull
  @Override
  public TextStyle displayLarge() {
    // Every getter returns a static field built once at class load, never a new style.
    return displayLarge;
  }

  @NotNull
  @Override
  public TextStyle displayMedium() {
    return displayMedium;
  }

  @NotNull
  @Override
  public TextStyle displaySmall() {
    return displaySmall;
  }

  @NotNull
  @Override
  public TextStyle headlineLarge() {
    return headlineLarge;
  }

  @NotNull
  @Override
  public TextStyle headlineMedium() {
    return headlineMedium;
  }

  @NotNull
  @Override
  public TextStyle headlineSmall() {
    return headlineSmall;
  }

  @NotNull
  @Override
  public TextStyle titleLarge() {
    return titleLarge;
  }

  @NotNull
  @Override
  public TextStyle titleLargeEmphasized() {
    return titleLargeEmphasized;
  }

  @NotNull
  @Override
  public TextStyle titleMedium() {
    return titleMedium;
  }

  @NotNull
  @Override
  public TextStyle titleMediumEmphasized() {
    return titleMediumEmphasized;
  }

  @NotNull
  @Override
  public TextStyle titleMediumTall() {
    return titleMediumTall;
  }

  @NotNull
  @Override
  public TextStyle titleMediumEmphasizedTall() {
    return titleMediumEmphasizedTall;
  }

  @NotNull
  @Override
  public TextStyle bodyLarge() {
    return bodyLarge;
  }

  @NotNull
  @Override
  public TextStyle bodyLargeEmphasized() {
    return bodyLargeEmphasized;
  }

  @NotNull
  @Override
  public TextStyle bodyMedium() {
    return bodyMedium;
  }

  @NotNull
  @Override
  public TextStyle bodyMediumEmphasized() {
    return bodyMediumEmphasized;
  }

  @NotNull
  @Override
  public TextStyle bodyMediumSpaced() {
    return bodyMediumSpaced;
  }

  @NotNull
  @Override
  public TextStyle bodySmall() {
    return bodySmall;
  }

  @NotNull
  @Override
  public TextStyle bodySmallEmphasized() {
    return bodySmallEmphasized;
  }

  @NotNull
  @Override
  public TextStyle labelLarge() {
    return labelLarge;
  }

  @NotNull
  @Override
  public TextStyle labelLargeEmphasized() {
    return labelLargeEmphasized;
  }

  @NotNull
  @Override
  public TextStyle labelMedium() {
    return labelMedium;
  }

  @NotNull
  @Override
  public TextStyle labelMediumEmphasized() {
    return labelMediumEmphasized;
  }

  @NotNull
  @Override
  public TextStyle labelSmall() {
    return labelSmall;
  }

  @NotNull
  @Override
  public TextStyle labelSmallEmphasized() {
    return labelSmallEmphasized;
  }

  @NotNull
  @Override
  public TextStyle labelSmallSpaced() {
    return labelSmallSpaced;
  }

  @NotNull
  @Override
  public TextStyle captionLarge() {
    return captionLarge;
  }

  @NotNull
  @Override
  public TextStyle captionLargeEmphasized() {
    return captionLargeEmphasized;
  }

  @NotNull
  @Override
  public TextStyle captionLargeSpaced() {
    return captionLargeSpaced;
  }

  @NotNull
  @Override
  public TextStyle captionSmall() {
    return captionSmall;
  }

  @NotNull
  @Override
  public TextStyle captionSmallEmphasized() {
    return captionSmallEmphasized;
  }

  /**
   * Sizes and weights here match the large set; only the explicit line heights differ.
   */
  public static final TextStyle displayLarge = TypographyKt.createTextStyle$default(40, FontWeight.Companion.o(), null, 4, null);
  public static final TextStyle displayMedium = TypographyKt.createTextStyle$default(28, FontWeight.Companion.k(), null, 4, null);
  public static final TextStyle displaySmall = TypographyKt.createTextStyle$default(24, FontWeight.Companion.o(), null, 4, null);
  public static final TextStyle headlineLarge = TypographyKt.createTextStyle$default(20, FontWeight.Companion.o(), null, 4, null);
  public static final TextStyle headlineMedium = TypographyKt.createTextStyle$default(18, FontWeight.Companion.k(), null, 4, null);
  public static final TextStyle headlineSmall = TypographyKt.createTextStyle$default(18, FontWeight.Companion.o(), null, 4, null);
  public static final TextStyle titleLarge = TypographyKt.createTextStyle$default(17, FontWeight.Companion.m(), null, 4, null);
  public static final TextStyle titleLargeEmphasized = TypographyKt.createTextStyle$default(17, FontWeight.Companion.k(), null, 4, null);
  public static final TextStyle titleMedium = TypographyKt.createTextStyle$default(16, FontWeight.Companion.m(), null, 4, null);
  public static final TextStyle titleMediumEmphasized = TypographyKt.createTextStyle$default(16, FontWeight.Companion.k(), null, 4, null);
  /**
   * Line height 22.4 is 1.4 times the 16 size, against 24.0 in the large set.
   */
  public static final TextStyle titleMediumTall = TypographyKt.createTextStyle(16, FontWeight.Companion.m(), Float.valueOf(22.4f));
  public static final TextStyle titleMediumEmphasizedTall = TypographyKt.createTextStyle(16, FontWeight.Companion.k(), Float.valueOf(22.4f));
  public static final TextStyle bodyLarge = TypographyKt.createTextStyle$default(15, FontWeight.Companion.m(), null, 4, null);
  public static final TextStyle bodyLargeEmphasized = TypographyKt.createTextStyle$default(15, FontWeight.Companion.k(), null, 4, null);
  /**
   * Explicit line heights here are 1.4 times the size: 14 gives 19.6, 13 gives 18.2, 12 gives
   * 16.8, 11 gives 15.4.
   */
  public static final TextStyle bodyMedium = TypographyKt.createTextStyle(14, FontWeight.Companion.m(), Float.valueOf(19.6f));
  public static final TextStyle bodyMediumEmphasized = TypographyKt.createTextStyle(14, FontWeight.Companion.k(), Float.valueOf(19.6f));
  public static final TextStyle bodyMediumSpaced = TypographyKt.createTextStyle(14, FontWeight.Companion.o(), Float.valueOf(19.6f));
  public static final TextStyle bodySmall = TypographyKt.createTextStyle(13, FontWeight.Companion.m(), Float.valueOf(18.2f));
  public static final TextStyle bodySmallEmphasized = TypographyKt.createTextStyle(13, FontWeight.Companion.k(), Float.valueOf(18.2f));
  public static final TextStyle labelLarge = TypographyKt.createTextStyle(12, FontWeight.Companion.m(), Float.valueOf(16.8f));
  public static final TextStyle labelLargeEmphasized = TypographyKt.createTextStyle(12, FontWeight.Companion.k(), Float.valueOf(16.8f));
  public static final TextStyle labelMedium = TypographyKt.createTextStyle(11, FontWeight.Companion.m(), Float.valueOf(15.4f));
  public static final TextStyle labelMediumEmphasized = TypographyKt.createTextStyle(11, FontWeight.Companion.k(), Float.valueOf(15.4f));
  /**
   * Mask 4 with a null line height selects the default, as in the large set, so these entries
   * match it.
   */
  public static final TextStyle labelSmall = TypographyKt.createTextStyle$default(10, FontWeight.Companion.m(), null, 4, null);
  public static final TextStyle labelSmallEmphasized = TypographyKt.createTextStyle$default(10, FontWeight.Companion.k(), null, 4, null);
  public static final TextStyle labelSmallSpaced = TypographyKt.createTextStyle$default(10, FontWeight.Companion.o(), null, 4, null);
  public static final TextStyle captionLarge = TypographyKt.createTextStyle$default(9, FontWeight.Companion.m(), null, 4, null);
  public static final TextStyle captionLargeEmphasized = TypographyKt.createTextStyle$default(9, FontWeight.Companion.k(), null, 4, null);
  public static final TextStyle captionLargeSpaced = TypographyKt.createTextStyle$default(9, FontWeight.Companion.o(), null, 4, null);
  public static final TextStyle captionSmall = TypographyKt.createTextStyle$default(8, FontWeight.Companion.m(), null, 4, null);
  public static final TextStyle captionSmallEmphasized = TypographyKt.createTextStyle$default(8, FontWeight.Companion.k(), null, 4, null);
}
