/*
 * Single-method double-tap callback that takes a MotionEvent, which may be null.
 */
package app.ui.binding3;

import android.view.MotionEvent;

import org.jetbrains.annotations.Nullable;

public interface DoubleTapListener {
    void onDoubleTap(@Nullable MotionEvent e);
}
