package app.compose.theme;

import E1.A_2;
import E1.B_2;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

public final class TextStyleKt {
   public static final TextStyle createTextStyle(int fontSize, FontWeight fontWeight, Float lineHeight) {
      return buildTextStyle(fontSize, fontWeight, lineHeight);
   }

   /**
    * Bit 4 of mask marks lineHeight as omitted, so it is replaced by null; the other bits are
    * ignored here.
    */
   public static TextStyle createTextStyle$default(int fontSize, FontWeight fontWeight, Float lineHeight, int mask, Object marker) {
      if ((mask & 4) != 0) {
         lineHeight = null;
      }

      return createTextStyle(fontSize, fontWeight, lineHeight);
   }

   /**
    * A null lineHeight falls back to the value from A_2.b.b() instead of a converted height.
    */
   public static final TextStyle buildTextStyle(int fontSize, FontWeight fontWeight, Float lineHeight) {
      // The mask keeps fontSize, fontWeight and lineHeight as given; every other argument takes its default.
      return new TextStyle(0L, B_2.m(fontSize), fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight != null ? B_2.l(lineHeight) : A_2.b.b(), null, null, null, 0, 0, null, 16646137, null);
   }
}
