// Stand-in for Umeng push's enable/disable callback (com.umeng.umsdk:push).
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
