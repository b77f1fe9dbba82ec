package app.creator.permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nullness.Nullable;

import org.jetbrains.annotations.NotNull;

import select_panel.SelectMediaPanelFragment;

public interface PermissionSetup {
    // Default-argument bridge: bit 0 of the mask means the callback was left out.
    static void setupPermissionsDefault(PermissionSetup permissionSetup, SelectMediaPanelFragment panel, Function0 function0, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setupPermissions");
        }
        // With bit 0 set the callback becomes null whatever was passed, so callers may pass any
        // placeholder.
        permissionSetup.setupPermissions(panel, (mask & 1) != 0 ? null : function0);
    }

    void onAttach(@NotNull SelectMediaPanelFragment panel);

    void onDetach(@NotNull SelectMediaPanelFragment panel);

    void onShow(@NotNull SelectMediaPanelFragment panel);

    void setupPermissions(@NotNull SelectMediaPanelFragment panel, @Nullable Function0<Unit> function0);

    /**
     * Static holder kept so callers can reach the default-argument bridge through the nested
     * class.
     */
    final class DefaultImpls {
        public static void setupPermissionsDefault(PermissionSetup permissionSetup, SelectMediaPanelFragment panel, Function0 function0, int mask, Object obj) {
            PermissionSetup.setupPermissionsDefault(permissionSetup, panel, function0, mask, obj);
        }
    }
}
