/*
 * Wraps a Typeface in a new TypefaceSpan through the constructor that takes a Typeface object,
 * available from Android API 28.
 */
package textstyle;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceSpans {

    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
