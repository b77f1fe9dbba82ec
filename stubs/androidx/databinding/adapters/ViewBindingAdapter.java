// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (databinding-adapters, not
// served): the View setters that generated bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setPaddingStart(View view, float padding) {
        // Here Math.round turns a nonzero padding under half a pixel into 0, while the library
        // gives 1 or -1; setPaddingEnd does the same.
        view.setPaddingRelative(Math.round(padding), view.getPaddingTop(), view.getPaddingEnd(),
                view.getPaddingBottom());
    }

    public static void setPaddingEnd(View view, float padding) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), Math.round(padding),
                view.getPaddingBottom());
    }
}
