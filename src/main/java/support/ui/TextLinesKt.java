package support.ui;

import org.jetbrains.annotations.NotNull;

public final class TextLinesKt {
   // Index of the next '\n' at or after offset, or the length if there is none.
   public static final int lineEnd(@NotNull CharSequence sequence, int offset) {
      int length = sequence.length();

      // An offset at or past the length skips the loop and returns the length. A negative offset
      // makes charAt throw.
      for(; offset < length; ++offset) {
         if (sequence.charAt(offset) == '\n') {
            return offset;
         }
      }

      return sequence.length();
   }

   // Index just after the last '\n' before offset, or 0 if there is none.
   public static final int lineStart(@NotNull CharSequence sequence, int offset) {
      // Only the character before offset is checked, so a '\n' at offset itself ends the current
      // line rather than starting it.
      for(; offset > 0; --offset) {
         if (sequence.charAt(offset - 1) == '\n') {
            return offset;
         }
      }

      return 0;
   }

   /**
    * Combines lineStart and lineEnd into one long through TextRange. For "ab\ncd", offset 3 gives
    * 3 and 5, and offset 2 gives 0 and 2.
    */
   public static final long lineRange(@NotNull CharSequence sequence, int offset) {
      return androidx.compose.ui.text.TextRangeKt.TextRange(lineStart(sequence, offset), lineEnd(sequence, offset));
   }
}
