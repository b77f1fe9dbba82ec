/*
 * Adapts an Android View click into a callback that also receives an index fixed at construction,
 * so one callback can serve many views told apart by index.
 */
package ui.clicks;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final ClickCallback callback;
    public final int index;

    public ClickForwarder(ClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(index, view);
    }

    public interface ClickCallback {
        void onItemClick(int index, View view);
    }
}
