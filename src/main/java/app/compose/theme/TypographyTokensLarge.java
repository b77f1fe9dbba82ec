/*
 * Supplies the larger-line-height variant of the typography tokens as one shared instance whose
 * accessors each return a static TextStyle built once when the class loads. Each style comes from
 * TextStyleKt.createTextStyle with a size, a FontWeight and an optional line height. Where a line
 * height is given it is a fixed multiple of the size: mostly 1.6, and 1.5 for the titleMediumTall
 * and labelMedium pairs, against 1.4 throughout the small set. Sizes, weights and null entries
 * match the small set entry for entry, so only the given line heights tell the two apart.
 */
package app.compose.theme;

import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.NotNull;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Typography tokens using the larger line heights.
 */
@Immutable
public final class TypographyTokensLarge implements TypographyTokens {
  /**
   * INSTANCE is initialized before the static style fields below it, because static initializers
   * run in textual order, so at construction time those fields are still null. This works only
   * because the accessors read the fields on each call rather than in the constructor. Copying a
   * field into the instance during construction would capture null.
   */
  @NotNull public static final TypographyTokensLarge INSTANCE = new TypographyTokensLarge();

  /**
   * Every accessor returns the same static field each time, so callers share one TextStyle object
   * per token and repeated calls return the identical reference.
   */
  @NotNull
  @Override
  public TextStyle displayLarge() {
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

  /**
   * The Tall pair are the only title styles here with an explicit line height; the plain and
   * emphasized title styles pass null.
   */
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
   * A null third argument leaves the line height unspecified, so the default line height applies.
   */
  public static final TextStyle displayLarge = TextStyleKt.createTextStyle(40, FontWeight.Companion.getSemiBold(), null);
  /**
   * Among the display and headline styles, the Medium entries use FontWeight Medium and the others
   * SemiBold; none sets a line height.
   */
  public static final TextStyle displayMedium = TextStyleKt.createTextStyle(28, FontWeight.Companion.getMedium(), null);
  public static final TextStyle displaySmall = TextStyleKt.createTextStyle(24, FontWeight.Companion.getSemiBold(), null);
  public static final TextStyle headlineLarge = TextStyleKt.createTextStyle(20, FontWeight.Companion.getSemiBold(), null);
  public static final TextStyle headlineMedium = TextStyleKt.createTextStyle(18, FontWeight.Companion.getMedium(), null);
  public static final TextStyle headlineSmall = TextStyleKt.createTextStyle(18, FontWeight.Companion.getSemiBold(), null);
  public static final TextStyle titleLarge = TextStyleKt.createTextStyle(17, FontWeight.Companion.getNormal(), null);
  public static final TextStyle titleLargeEmphasized = TextStyleKt.createTextStyle(17, FontWeight.Companion.getMedium(), null);
  public static final TextStyle titleMedium = TextStyleKt.createTextStyle(16, FontWeight.Companion.getNormal(), null);
  public static final TextStyle titleMediumEmphasized = TextStyleKt.createTextStyle(16, FontWeight.Companion.getMedium(), null);
  /**
   * 24.0 is 1.5 times the 16 size; the small set uses 22.4 for the same token, which is 1.4 times
   * 16.
   */
  public static final TextStyle titleMediumTall = TextStyleKt.createTextStyle(16, FontWeight.Companion.getNormal(), Float.valueOf(24.0f));
  public static final TextStyle titleMediumEmphasizedTall = TextStyleKt.createTextStyle(16, FontWeight.Companion.getMedium(), Float.valueOf(24.0f));
  public static final TextStyle bodyLarge = TextStyleKt.createTextStyle(15, FontWeight.Companion.getNormal(), null);
  public static final TextStyle bodyLargeEmphasized = TextStyleKt.createTextStyle(15, FontWeight.Companion.getMedium(), null);
  /**
   * The three body medium styles share 22.4, which is 1.6 times 14; the Spaced entry differs from
   * the others only by its SemiBold weight.
   */
  public static final TextStyle bodyMedium = TextStyleKt.createTextStyle(14, FontWeight.Companion.getNormal(), Float.valueOf(22.4f));
  public static final TextStyle bodyMediumEmphasized = TextStyleKt.createTextStyle(14, FontWeight.Companion.getMedium(), Float.valueOf(22.4f));
  public static final TextStyle bodyMediumSpaced = TextStyleKt.createTextStyle(14, FontWeight.Companion.getSemiBold(), Float.valueOf(22.4f));
  /**
   * bodySmall and its emphasized form use 20.8, which is 1.6 times 13. bodySmall also backs
   * messageTextStyle, originalPriceStyle and unitStyle through the interface defaults.
   */
  public static final TextStyle bodySmall = TextStyleKt.createTextStyle(13, FontWeight.Companion.getNormal(), Float.valueOf(20.8f));
  public static final TextStyle bodySmallEmphasized = TextStyleKt.createTextStyle(13, FontWeight.Companion.getMedium(), Float.valueOf(20.8f));
  /**
   * 19.2 is 1.6 times 12; labelLarge is also what periodStyle returns by default.
   */
  public static final TextStyle labelLarge = TextStyleKt.createTextStyle(12, FontWeight.Companion.getNormal(), Float.valueOf(19.2f));
  public static final TextStyle labelLargeEmphasized = TextStyleKt.createTextStyle(12, FontWeight.Companion.getMedium(), Float.valueOf(19.2f));
  /**
   * 16.5 is 1.5 times 11, unlike the 1.6 used by the neighbouring body and label sizes.
   */
  public static final TextStyle labelMedium = TextStyleKt.createTextStyle(11, FontWeight.Companion.getNormal(), Float.valueOf(16.5f));
  public static final TextStyle labelMediumEmphasized = TextStyleKt.createTextStyle(11, FontWeight.Companion.getMedium(), Float.valueOf(16.5f));
  /**
   * From size 10 down, every style passes null, so the label small and caption styles get the
   * default line height in both sets.
   */
  public static final TextStyle labelSmall = TextStyleKt.createTextStyle(10, FontWeight.Companion.getNormal(), null);
  public static final TextStyle labelSmallEmphasized = TextStyleKt.createTextStyle(10, FontWeight.Companion.getMedium(), null);
  public static final TextStyle labelSmallSpaced = TextStyleKt.createTextStyle(10, FontWeight.Companion.getSemiBold(), null);
  public static final TextStyle captionLarge = TextStyleKt.createTextStyle(9, FontWeight.Companion.getNormal(), null);
  public static final TextStyle captionLargeEmphasized = TextStyleKt.createTextStyle(9, FontWeight.Companion.getMedium(), null);
  public static final TextStyle captionLargeSpaced = TextStyleKt.createTextStyle(9, FontWeight.Companion.getSemiBold(), null);
  public static final TextStyle captionSmall = TextStyleKt.createTextStyle(8, FontWeight.Companion.getNormal(), null);
  /**
   * captionSmallEmphasized, at 8 with Medium weight, is the smallest style; like every field it is
   * public and can be read directly without going through INSTANCE.
   */
  public static final TextStyle captionSmallEmphasized = TextStyleKt.createTextStyle(8, FontWeight.Companion.getMedium(), null);
}
