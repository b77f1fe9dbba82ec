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
     * Unlike the other callbacks, message and view carry the NotNull marker, so both are used here
     * without a non-null guarantee.
     */
    void onDrag(boolean success, @NotNull String message, @NotNull View view);

    void onTouchDown(@NotNull View view, @NotNull MotionEvent event);

    void dismiss();

    void onTouchUp(@NotNull View view, @NotNull MotionEvent event);

    void onDismissed(@NotNull View view);
}
