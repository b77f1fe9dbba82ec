/*
 * Lets one listener serve many views: each callback carries its own sourceId, and onClick passes
 * it with the view to onPrimaryClick so the listener can tell the sources apart.
 */
package app.callback;

import android.view.View;

/**
 * The click listener that a binding class hands its views: a click reaches the binding's
 * onPrimaryClick with the id the binding gave this listener.
 */
public final class OnClickCallback implements View.OnClickListener {
    public interface Listener {
        void onPrimaryClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public OnClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onPrimaryClick(sourceId, view);
    }
}
