/*
 * Appends one Unicode code point to a StringBuilder and returns that same builder for chaining.
 */
package support.ui;

import org.jetbrains.annotations.NotNull;

public final class CodePointsKt {
   @NotNull
   public static final StringBuilder appendCodePoint(@NotNull StringBuilder builder, int codePoint) {
      return builder.appendCodePoint(codePoint);
   }
}
