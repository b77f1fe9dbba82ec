/*
 * Receives requested permission names together with an integer grant result array.
 */
package app.ui.context;

import org.jetbrains.annotations.NotNull;

public interface PermissionResultListener {
    void onPermissionResult(@NotNull String[] permissions, @NotNull int[] grantResults);
}
