/*
 * Contract for the object behind a React Native host view. It attaches to a Fragment, exposes the
 * CyviRix host and the root View, and starts an app from a LaunchOption. It also passes on back
 * presses, key events, activity results and host destruction. One static helper supplies a null
 * default option for reloadApp, and a nested class forwards to it.
 */
package react.host;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelneren.moss.business.reactnative.core.api.LaunchOption;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface CyviRixDelegate {
    void attachFragment(@NotNull Fragment fragment);

    @NotNull
    CyviRix getReactNativeHost();

    @NotNull
    View getRootView();

    void initReactApp(@NotNull LaunchOption launchOption);

    boolean onBackPressed();

    void onHostDestroy();

    void onActivityResult(int requestCode, int resultCode, @NotNull Intent intent, boolean shouldForward);

    public static final class CyviRixDelegateDefaults {
        public static void refreshReactApp$default(CyviRixDelegate cyviRixDelegate, LaunchOption launchOption, int mask, Object marker) {
            CyviRixDelegate.refreshReactApp$default(cyviRixDelegate, launchOption, mask, marker);
        }
    }

    boolean onKeyEvent(int keyCode, @NotNull KeyEvent keyEvent);

    void reloadApp(@Nullable LaunchOption launchOption);

    // Bit 0 of the mask means the launch option was omitted and defaults to null.
    static void refreshReactApp$default(CyviRixDelegate cyviRixDelegate, LaunchOption launchOption, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshReactApp");
        }
        // With mask 1 the option becomes null before reloadApp; with mask 0 the passed value is
        // used.
        if ((mask & 1) != 0) {
            launchOption = null;
        }
        cyviRixDelegate.reloadApp(launchOption);
    }
}
