/*
 * Turns a plain view click into a position-aware callback: on every click, the position fixed at
 * construction is handed to the stored Listener together with the clicked view.
 */
package feed.click;

import app.ui.binding.ClickListener;

import android.view.View;

public final class PositionClickListener implements ClickListener {

    public final Listener listener;

    public final int position;



    public PositionClickListener(Listener listener, int position) {
        super();
        this.listener = listener;
        this.position = position;
    }



    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }



    public interface Listener {
        /**
         * @param position id passed to the constructor
         * @param view clicked view
         */
        void onItemClick(int position, View view);
    }
}
