/*
 * Callback handed a View, with no nullness annotation on it.
 */
package app.callbacks;

import android.view.View;

public interface ViewListener {
    void onView(View view);
}
