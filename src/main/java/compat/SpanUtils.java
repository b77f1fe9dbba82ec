package compat;

import android.text.Spannable;

@Deprecated
public final class SpanUtils {
  /** Sets a span, first removing any span of the same class with the same range and flags. */
  public static void setSpanReplacing(
      Spannable s, Object what, int start, int end, int flags) {
    Object[] spansToRemove = s.getSpans(start, end, what.getClass());
    for (Object obj : spansToRemove) {
      // Only spans matching start, end and flags exactly are removed; overlapping spans of that
      // class stay.
      if (s.getSpanStart(obj) == start && s.getSpanEnd(obj) == end && s.getSpanFlags(obj) == flags) {
        s.removeSpan(obj);
      }
    }
    s.setSpan(what, start, end, flags);
  }
}
