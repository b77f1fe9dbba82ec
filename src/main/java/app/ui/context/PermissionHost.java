package app.ui.context;

import android.content.Context;

import hw.l_2;

import org.jetbrains.annotations.NotNull;

/**
 * Abstracts where a permission request is issued from, such as an activity or fragment.
 */
public interface PermissionHost {
    @l_2
    Context getHostContext();
    void requestPermissions(@NotNull String[] permissions, int requestCode);
}
