/*
 * Callback handed a non-null MotionEvent, without the view that received it.
 */
package app.callbacks;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public interface TouchListener {
    void onTouch(@NotNull MotionEvent event);
}
