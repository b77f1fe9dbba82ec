/*
 * Reads the "xx" query parameter from a URL with Android's Uri parser and returns an empty string
 * instead of null.
 */
package app.share;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UrlParams {

    @NotNull
    public static final String extractXParam(@Nullable String url) {
        String xx;
        // Any exception raised while parsing or reading is caught and also gives an empty string.
        // For example, an opaque URI such as "mailto:a" makes getQueryParameter throw, so the
        // result is "".
        try {
            xx = Uri.parse(url).getQueryParameter("xx");
            if (xx == null) {
                xx = "";
            }
        } catch (Exception e) {
            xx = "";
        }

        return xx;
    }
}
