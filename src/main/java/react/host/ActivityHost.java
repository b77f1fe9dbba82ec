/*
 * Gives access to an Activity and a Fragment, either of which may be null. It routes back presses,
 * activity results and key events, and registers a fragment's back handler.
 */
package react.host;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface ActivityHost {
    @Nullable
    Activity getActivity();

    @Nullable
    Fragment getFragment();

    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, @NotNull Intent intent, boolean shouldForward);

    /**
     * Unlike ActivityEventHandler's key methods, this one receives a non-null KeyEvent.
     */
    boolean onKeyEvent(int keyCode, @NotNull KeyEvent keyEvent);

    void setBackHandler(@NotNull Fragment fragment, @NotNull DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler);
}
