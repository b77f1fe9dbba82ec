/*
 * Declares a client contract whose calls take a URL, a params map and headers, plus a JsonObject
 * body for POST, and return the raw response text or null. A shared Gson is exposed so callers can
 * parse that text. The static helpers back Kotlin-style default arguments: each set bit in the
 * mask swaps the matching argument for an empty map or empty JsonObject, and the result is
 * forwarded to the instance method. JsonHttpClientDefaults exposes those helpers under the names
 * callers link against.
 */
package app.account.net;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.Nullable;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public interface JsonHttpClient {
    // Bits of mask mark the arguments that take their default values.
    static String postJsonRawDefault(JsonHttpClient client, String url, Map params, JsonObject jsonBody, Map headers, int mask, Object superCall) {
        // A non-null superCall asks for a super call through the defaults path, which these
        // helpers refuse by throwing instead of dispatching.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: postJsonRaw");
        }
        // Bit 2 defaults params to MapsKt.emptyMap(), bit 4 gives an empty JsonObject body, bit 8 defaults
        // headers. Example: mask 6 replaces params and body but keeps the given headers.
        return client.postJsonRaw(url, (mask & 2) != 0 ? MapsKt.emptyMap() : params, (mask & 4) != 0 ? new JsonObject() : jsonBody,
                (mask & 8) != 0 ? MapsKt.emptyMap() : headers);
    }

    /**
     * Bit 2 empties params and bit 4 empties headers; for example, mask 4 keeps the given params
     * but sends an empty header map.
     */
    static String getRawDefault(JsonHttpClient client, String url, Map params, Map headers, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRaw");
        }
        return client.getRaw(url, (mask & 2) != 0 ? MapsKt.emptyMap() : params, (mask & 4) != 0 ? MapsKt.emptyMap() : headers);
    }

    /**
     * Uses the same mask layout as getRawDefault, so mask 6 sends both params and headers as empty
     * maps.
     */
    static String deleteJsonRawDefault(JsonHttpClient client, String url, Map params, Map headers, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteJsonRaw");
        }
        return client.deleteJsonRaw(url, (mask & 2) != 0 ? MapsKt.emptyMap() : params, (mask & 4) != 0 ? MapsKt.emptyMap() : headers);
    }

    /**
     * Lets callers decode the raw strings that the request methods return.
     */
    @NotNull
    Gson getGson();

    @Nullable
    String postJsonRaw(@NotNull String url, @Nullable Map<String, ? extends Object> params, @NotNull JsonObject jsonBody, @Nullable Map<String, String> headers);

    @Nullable
    String getRaw(@NotNull String url, @Nullable Map<String, ? extends Object> params, @Nullable Map<String, String> headers);

    @Nullable
    String deleteJsonRaw(@NotNull String url, @Nullable Map<String, ? extends Object> params, @Nullable Map<String, String> headers);

    /**
     * Each method forwards unchanged to the interface's static helper, so default handling lives
     * in one place.
     */
    public static final class JsonHttpClientDefaults {
        public static /* synthetic */ String deleteJsonRaw$default(JsonHttpClient jsonHttpClient, String url, Map params, Map headers, int mask, Object superCall) {
            return JsonHttpClient.deleteJsonRawDefault(jsonHttpClient, url, params, headers, mask, superCall);
        }

        public static /* synthetic */ String getRaw$default(JsonHttpClient jsonHttpClient, String url, Map params, Map headers, int mask, Object superCall) {
            return JsonHttpClient.getRawDefault(jsonHttpClient, url, params, headers, mask, superCall);
        }

        public static /* synthetic */ String postJsonRaw$default(JsonHttpClient jsonHttpClient, String url, Map params, JsonObject jsonObject, Map headers, int mask, Object superCall) {
            return JsonHttpClient.postJsonRawDefault(jsonHttpClient, url, params, jsonObject, headers, mask, superCall);
        }
    }
}
