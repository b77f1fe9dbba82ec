/*
 * Single-method callback that receives a JSONObject response, which may be null.
 */
package app.json;

import org.jetbrains.annotations.Nullable;

import org.json.JSONObject;

public interface Callback2 {
    void onResponse(@Nullable JSONObject response);
}
