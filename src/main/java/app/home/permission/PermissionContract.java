/*
 * Single-method callback that hands a non-null BaseDialogFragment to onUpdate.
 */
package app.home.permission;

import app.paging.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

public interface PermissionContract {
    void onUpdate(@NotNull BaseDialogFragment recordedData);
}
