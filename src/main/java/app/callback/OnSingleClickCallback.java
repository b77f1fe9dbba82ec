/*
 * Works like OnClickCallback but for ClickListener: each instance pairs one listener with a fixed
 * sourceId, and onClick forwards that id and the clicked view to onSecondaryClick, so a single
 * listener serves many views.
 */
package app.callback;

import android.view.View;

import app.ui.binding3.ClickListener;

/**
 * The single-click listener that a binding class hands its views (through the onSingleClick
 * adapter): a click reaches the binding's onSecondaryClick with the id the binding gave it.
 */
public final class OnSingleClickCallback implements ClickListener {
    public interface Listener {
        void onSecondaryClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public OnSingleClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onSecondaryClick(sourceId, view);
    }
}
