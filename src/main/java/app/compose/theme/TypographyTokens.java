/*
 * Declares a fixed set of text styles grouped into display, headline, title, body, label and
 * caption sizes, each returned by an abstract accessor that an implementation must supply. The
 * default methods at the end name styles by where screens use them, and each one just calls one of
 * those accessors. Their result therefore depends on the implementation in use:
 * getBodyMediumStyle() has a line height of 22.4 on the large set and 19.6 on the small set.
 */
package app.compose.theme;

import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.NotNull;

import androidx.compose.ui.text.TextStyle;

/**
 * Interface defining the contract for typography token implementations.
 */
@Immutable
public interface TypographyTokens {
  // ==================== DISPLAY STYLES ====================
  @NotNull TextStyle displayLarge();
  @NotNull TextStyle displayMedium();
  @NotNull TextStyle displaySmall();

  // ==================== HEADLINE STYLES ====================
  @NotNull TextStyle headlineLarge();
  @NotNull TextStyle headlineMedium();
  @NotNull TextStyle headlineSmall();

  // ==================== TITLE STYLES ====================
  @NotNull TextStyle titleLarge();
  /**
   * Emphasized variants keep the size of their base style and, in both implementations here, swap
   * the Normal weight for Medium.
   */
  @NotNull TextStyle titleLargeEmphasized();
  @NotNull TextStyle titleMedium();
  @NotNull TextStyle titleMediumEmphasized();
  @NotNull TextStyle titleMediumTall();
  @NotNull TextStyle titleMediumEmphasizedTall();

  // ==================== BODY STYLES ====================
  @NotNull TextStyle bodyLarge();
  @NotNull TextStyle bodyLargeEmphasized();
  @NotNull TextStyle bodyMedium();
  @NotNull TextStyle bodyMediumEmphasized();
  @NotNull TextStyle bodyMediumSpaced();
  @NotNull TextStyle bodySmall();
  @NotNull TextStyle bodySmallEmphasized();

  // ==================== LABEL STYLES ====================
  @NotNull TextStyle labelLarge();
  @NotNull TextStyle labelLargeEmphasized();
  @NotNull TextStyle labelMedium();
  @NotNull TextStyle labelMediumEmphasized();
  @NotNull TextStyle labelSmall();
  @NotNull TextStyle labelSmallEmphasized();
  @NotNull TextStyle labelSmallSpaced();

  // ==================== CAPTION STYLES ====================
  @NotNull TextStyle captionLarge();
  @NotNull TextStyle captionLargeEmphasized();
  @NotNull TextStyle captionLargeSpaced();
  @NotNull TextStyle captionSmall();
  @NotNull TextStyle captionSmallEmphasized();

  // ==================== STYLES BY USE ====================
  /** The styles that screens name by their use, each one of the tokens above. */
  @NotNull default TextStyle titleSmall() { return titleMedium(); }
  /**
   * Several use-based names share one token: getTextStyle and getSaveLabelStyle both return
   * labelSmallEmphasized, and messageTextStyle, originalPriceStyle and unitStyle all return
   * bodySmall, so overriding that token changes every one of them.
   */
  @NotNull default TextStyle getTextStyle() { return labelSmallEmphasized(); }
  @NotNull default TextStyle messageTextStyle() { return bodySmall(); }
  @NotNull default TextStyle getButtonTextStyle() { return titleMediumEmphasized(); }
  @NotNull default TextStyle getBodyMediumStyle() { return bodyMedium(); }
  @NotNull default TextStyle priceStyle() { return titleLargeEmphasized(); }
  @NotNull default TextStyle originalPriceStyle() { return bodySmall(); }
  @NotNull default TextStyle periodStyle() { return labelLarge(); }
  @NotNull default TextStyle unitStyle() { return bodySmall(); }
  @NotNull default TextStyle getSaveLabelStyle() { return labelSmallEmphasized(); }
}
