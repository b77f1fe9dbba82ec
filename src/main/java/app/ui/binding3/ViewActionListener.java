package app.ui.binding3;

import android.view.View;

import hw.Nullable;

/**
 * The view passed in may be null.
 */
public interface ViewActionListener {
    void onAction(@Nullable View v);
}
