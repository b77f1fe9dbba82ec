/*
 * Single-method click callback that takes a View, which may be null.
 */
package app.ui.binding3;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface ClickListener {
    void onClick(@Nullable View v);
}
