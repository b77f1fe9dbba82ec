/*
 * Binds a fixed position to an ItemClickHandler as a View.OnClickListener, so one handler can
 * serve many views. Each click passes its stored position and the clicked view.
 */
package app.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final ItemClickHandler handler;

    @Override
    public void onClick(View v) {
        this.handler.handleItemClick(this.position, v);
    }

    public PositionClickListener(ItemClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    public interface ItemClickHandler {
        void handleItemClick(int position, View view);
    }
}
