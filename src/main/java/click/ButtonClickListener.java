/*
 * Attaches a fixed index to a click: onClick forwards that index and the clicked view to the
 * callback, so one callback can serve many buttons and tell them apart.
 */
package click;

import app.ui.binding3.ClickListener;

import android.view.View;

public final class ButtonClickListener implements ClickListener {
    public final ButtonClickCallback callback;
    public final int index;

    public interface ButtonClickCallback {
        void onButtonClick(int p, View view);
    }

    public ButtonClickListener(ButtonClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        this.callback.onButtonClick(this.index, v);
    }
}
