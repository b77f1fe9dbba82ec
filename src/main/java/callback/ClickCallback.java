/*
 * Forwards a click together with the fixed source id it was made with, so one ClickHandler can
 * tell many views apart; it also serves as a plain View.OnClickListener.
 */
package callback;

import android.view.View;

import app.ui.binding3.ClickListener;

/** A binding's click listener for one of its views: tells the binding which view was clicked. */
public final class ClickCallback implements ClickListener, View.OnClickListener {
    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    private final ClickHandler handler;
    private final int sourceId;

    public ClickCallback(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        handler.onClick(sourceId, v);
    }
}
