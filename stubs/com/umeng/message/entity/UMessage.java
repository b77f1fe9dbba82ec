// Stand-in for Umeng push's message entity (com.umeng.umsdk:push): the fields the app reads, parsed
// from the message JSON ({"msg_id", "body": {"title", "text", "after_open", "activity", "custom"},
// "extra": {...}}).
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String msg_id;
    public String title;
    public String text;
    public String after_open;
    public String activity;
    public String custom;
    public Map<String, String> extra;
    public JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
        msg_id = json.optString("msg_id");
        JSONObject body = json.optJSONObject("body");
        if (body == null) body = new JSONObject();
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open", NOTIFICATION_GO_APP);
        activity = body.optString("activity");
        custom = body.optString("custom");
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<>();
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }
}
