/*
 * Callbacks for a BaseSwitchView: checked-state changes with the view, and a separate done signal.
 */
package app.callbacks;

import com.lzf.easyfloat.widget.BaseSwitchView;

import org.jetbrains.annotations.NotNull;

public interface SwitchCallbacks {
    void onSwitchChanged(boolean checked, @NotNull BaseSwitchView view);
    void onSwitchDone();
}
