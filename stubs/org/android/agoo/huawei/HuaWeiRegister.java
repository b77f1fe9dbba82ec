// Stand-in for Umeng's Huawei push channel (huawei-umengaccs): this machine has no Huawei push
// service, so registering does nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
