// Stand-in for Umeng's Xiaomi push channel (xiaomi-umengaccs): this machine has no Xiaomi push
// service, so registering does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey, boolean debug) {
    }
}
