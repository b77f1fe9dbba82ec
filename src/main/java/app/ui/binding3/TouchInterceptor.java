/*
 * Single-method hook that returns a boolean for each non-null MotionEvent it is given.
 */
package app.ui.binding3;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public interface TouchInterceptor {
    boolean onTouchIntercept(@NotNull MotionEvent e);
}
