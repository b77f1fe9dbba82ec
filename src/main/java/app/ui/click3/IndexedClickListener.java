/*
 * Turns a view click into a callback call that also passes the position fixed at construction, so
 * one callback can tell many indexed views apart.
 */
package app.ui.click3;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

    public final ClickCallback listener;
    public final int position;

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }

    public IndexedClickListener(ClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }
}
