/*
 * Forwards Activity events: configuration changes, key down, long press and key up, new intents,
 * and window focus.
 */
package react.host;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface ActivityEventHandler {
    void onConfigurationChanged(@NotNull Configuration configuration);

    /**
     * Returns a boolean for each key event. The KeyEvent may be null, so implementers must not
     * assume one is present.
     */
    boolean onKeyDown(int keyCode, @Nullable KeyEvent keyEvent);

    boolean onKeyLongPress(int keyCode, @Nullable KeyEvent keyEvent);

    boolean onKeyUp(int keyCode, @Nullable KeyEvent keyEvent);

    void onNewIntent(@Nullable Intent intent);

    void onWindowFocusChanged(boolean hasFocus);
}
