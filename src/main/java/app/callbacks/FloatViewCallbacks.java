package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks for a floating view's lifecycle: shown, hidden, dragged, touched and dismissed.
 */
public interface FloatViewCallbacks {
    void onShow(@NotNull View view);

    void onHide(@NotNull View view);

    /**
     * Told once the float is made (or could not be): unlike the other callbacks, message and view
     * may be null.
     */
    void onCreateResult(boolean success, String message, View view);

    void onTouchDown(@NotNull View view, @NotNull MotionEvent event);

    void dismiss();

    void onTouchUp(@NotNull View view, @NotNull MotionEvent event);

    void onDragEnd(@NotNull View view);
}
