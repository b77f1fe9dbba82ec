/*
 * Supplies a Context and a request call that takes permission names and a request code.
 */
package app.ui.context;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.NotNull;

public interface PermissionHost {
    @NotNull
    Context getHostContext();
    void requestPermissions(@NotNull String[] permissions, int requestCode);
}
