// Stand-in for Umeng's common SDK utilities (com.umeng.umsdk:common): tells whether the calling
// process is the app's main process, whose name is the package name.
package com.umeng.commonsdk.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class UMUtils {
    public static boolean isMainProgress(Context context) {
        // Umeng checks the process name below Android P too.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return true;
        String name = Application.getProcessName();
        return name == null || name.equals(context.getPackageName());
    }
}
