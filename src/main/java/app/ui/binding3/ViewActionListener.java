/*
 * Single-method action callback that takes a View, which may be null.
 */
package app.ui.binding3;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface ViewActionListener {
    void onAction(@Nullable View v);
}
