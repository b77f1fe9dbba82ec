/*
 * Declares four operations. The first checks a single permission against a Context and returns an
 * int status. Two requests go through a PermissionHost: one reports via Kotlin callbacks and the
 * other via a PermissionResultListener. The last receives the request code, permission names and
 * grant results together with the Activity.
 */
package app.ui.context;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface PermissionRequester {
    int checkPermission(@NotNull Context context, @NotNull String permission);
    void requestPermissionOrShowRationale(@NotNull PermissionHost host, @NotNull String permission, boolean showRationale, @org.jetbrains.annotations.Nullable Function1<? super Boolean, Unit> onGranted, @NotNull Function0<Unit> onDenied);
    void requestPermissionsWithCallback(@NotNull PermissionHost host, @NotNull String[] permissions, boolean showRationale, @NotNull PermissionResultListener callback);
    void onRequestPermissionsResult2(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults, @NotNull Activity activity);
}
