/*
 * Bridges a view click to a binding: each instance is made with one source id and forwards it with
 * the clicked view, so one Listener can serve many views.
 */
package callback;

import android.view.View;

import app.ui.binding3.ClickListener;

/**
 * The click listener of a binding's views: a click on the view of [sourceId] goes to the binding's
 * handleClick with that id.
 */
public final class AssetClickHandler implements ClickListener {
    public interface Listener {
        void handleClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public AssetClickHandler(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        listener.handleClick(sourceId, v);
    }
}
