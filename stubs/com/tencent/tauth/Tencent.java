// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), which no registry here
// serves: the app-side SDK that hands a share to the installed QQ app. Only the members the app calls.
// Each share asks the package manager whether QQ is installed: if not, the listener gets an error
// saying so; if it is, QQ is started with the share bundle and the listener hears that it was sent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static boolean permissionGranted;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        send(activity, "qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        send(activity, "qzone", params, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        send(activity, "qzone_publish", params, listener);
    }

    private void send(Activity activity, String target, Bundle params, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE)
                .putExtra("appid", appId).putExtra("share_target", target).putExtras(params);
        try {
            activity.startActivity(intent);
            // onComplete fires with a null response as soon as QQ is started, while the QQ SDK
            // reports the share's outcome later, through the result QQ returns to the calling
            // activity.
            listener.onComplete(null);
        } catch (RuntimeException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
    }
}
