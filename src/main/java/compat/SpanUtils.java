package compat;

import android.text.Spannable;

@Deprecated
public final class SpanUtils {
  /** Sets a span, first removing any span of the same class with the same range and flags. */
  public static void setSpanReplacing(
      Spannable s, Object what, int start, int end, int flags) {
    Object[] spansToRemove = s.getSpans(start, end, what.getClass());
    for (Object span : spansToRemove) {
      // Only spans matching start, end and flags exactly are removed; overlapping spans of that
      // class stay.
      if (s.getSpanStart(span) == start && s.getSpanEnd(span) == end && s.getSpanFlags(span) == flags) {
        s.removeSpan(span);
      }
    }
    s.setSpan(what, start, end, flags);
  }
}
