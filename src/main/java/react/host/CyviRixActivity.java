/*
 * An activity contract that adds fragment and delegate access to ActivityEventHandler and
 * PermissionAwareActivity. It declares initAppInstance and reloadApp, each taking an optional
 * LaunchOption. Two static helpers fill in a default for that option from a bit mask and then call
 * those methods; the nested CyviRixDefaults class only forwards to them.
 */
package react.host;

import androidx.fragment.app.Fragment;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.pelneren.moss.business.reactnative.core.api.LaunchOption;

import org.jetbrains.annotations.Nullable;

public interface CyviRixActivity extends ActivityEventHandler, PermissionAwareActivity {
    @Nullable
    Fragment getFragment();

    @Nullable
    CyviRixDelegate getReactDelegate();

    void initAppInstance(@Nullable LaunchOption launchOption);

    void reloadApp(@Nullable LaunchOption launchOption);

    public static final class CyviRixDefaults {
        public static void initReactAppInstance$default(CyviRixActivity cyviRixActivity, LaunchOption launchOption, int mask, Object marker) {
            CyviRixActivity.initReactAppInstance$default(cyviRixActivity, launchOption, mask, marker);
        }

        public static void refreshReactApp$default(CyviRixActivity cyviRixActivity, LaunchOption launchOption, int mask, Object marker) {
            CyviRixActivity.refreshReactApp$default(cyviRixActivity, launchOption, mask, marker);
        }
    }

    // Bit 0 of the mask means the launch option was omitted and defaults to null.
    static void initReactAppInstance$default(CyviRixActivity cyviRixActivity, LaunchOption launchOption, int mask, Object marker) {
        // Any non-null marker throws before the option is touched.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initReactAppInstance");
        }
        // Example: a mask of 1 or 3 replaces launchOption with null, while a mask of 0 or 2 passes
        // the caller's value on.
        if ((mask & 1) != 0) {
            launchOption = null;
        }
        // The call goes to initAppInstance, not to a method named initReactAppInstance.
        cyviRixActivity.initAppInstance(launchOption);
    }

    /**
     * Follows the same steps as the helper above but ends in reloadApp.
     */
    static void refreshReactApp$default(CyviRixActivity cyviRixActivity, LaunchOption launchOption, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshReactApp");
        }
        if ((mask & 1) != 0) {
            launchOption = null;
        }
        cyviRixActivity.reloadApp(launchOption);
    }
}
