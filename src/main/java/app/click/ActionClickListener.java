/*
 * Adapts a ClickAction to ClickListener by pairing it with a fixed position. Each click passes
 * that stored position and the clicked view to the action.
 */
package app.click;

import app.ui.binding3.ClickListener;

import android.view.View;

/**
 * 携带position的 clickListener
 */
public final class ActionClickListener implements ClickListener {
    public final int actionPosition;
    public final ClickAction action;

    @Override
    public void onClick(View view) {
        this.action.invoke(this.actionPosition, view);
    }

    public ActionClickListener(ClickAction action, int actionPosition) {
        this.action = action;
        this.actionPosition = actionPosition;
    }

    public interface ClickAction {
        void invoke(int position, View view);
    }
}
