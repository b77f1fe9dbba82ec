/*
 * Single-method filter that returns a boolean verdict for each non-null MotionEvent it is given.
 */
package app.ui.binding3;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public interface GestureTouchFilter {
    boolean onTouchFilter(@NotNull MotionEvent event);
}
