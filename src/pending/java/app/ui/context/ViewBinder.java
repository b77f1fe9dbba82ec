package app.ui.context;

import M5.b_2;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Creates a binding object from an already inflated view.
 */
public interface ViewBinder {
    @NotNull
    b_2 inflateBinding(@NotNull View view);
}
