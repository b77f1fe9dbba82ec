// Stand-in for Umeng push's message handler (com.umeng.umsdk:push): the app overrides
// dealWithNotificationMessage; handleMessage is where a received message enters.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void handleMessage(Context context, UMessage message) {
        dealWithNotificationMessage(context, message);
    }

    /**
     * This shows nothing, while Umeng's default posts the notification.
     */
    public void dealWithNotificationMessage(Context context, UMessage message) {
    }
}
