/*
 * Adapts a view click into a callback call that also carries a fixed index, so one callback can
 * serve several views.
 */
package app.ui.click;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

    public interface IndexedClickCallback {
        void onItemClick(int index, View v);
    }

    public final IndexedClickCallback callback;
    public final int index;

    public IndexedClickListener(IndexedClickCallback cb, int idx) {
        this.callback = cb;
        this.index = idx;
    }

    @Override
    public void onClick(View v) {
        // A null callback given to the constructor only fails here, as a NullPointerException on
        // click.
        callback.onItemClick(index, v);
    }
}
