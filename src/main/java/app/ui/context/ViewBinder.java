/*
 * Produces a ViewBinding from a given View through one method.
 */
package app.ui.context;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ViewBinder {
    @NotNull
    ViewBinding inflateBinding(@NotNull View view);
}
