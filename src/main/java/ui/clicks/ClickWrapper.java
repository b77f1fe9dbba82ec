/*
 * Implements the binding3 ClickListener by forwarding each click, with its view, to an
 * IndexedClickCallback together with the index fixed at construction, letting one callback tell
 * many views apart.
 */
package ui.clicks;

import app.ui.binding3.ClickListener;

import android.view.View;

public final class ClickWrapper implements ClickListener {
    public final IndexedClickCallback callback;
    public final int index;

    public ClickWrapper(IndexedClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        callback.onIndexedClick(index, view);
    }

    public interface IndexedClickCallback {
        void onIndexedClick(int index, View view);
    }
}
