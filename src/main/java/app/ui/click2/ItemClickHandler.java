/*
 * Pairs a listener with a position fixed at construction, so every click reports that same
 * position along with the clicked view.
 */
package app.ui.click2;

import app.ui.binding3.ClickListener;

import android.view.View;

/**
 * Forwards a click to {@link OnItemClickListener} together with the fixed position.
 */
public final class ItemClickHandler implements ClickListener {
    private final OnItemClickListener callback;
    private final int position;

    public ItemClickHandler(OnItemClickListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    /**
     * Receives the stored position first, then the view that onClick was given.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
