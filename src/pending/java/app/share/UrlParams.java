package app.share;

import android.net.Uri;

import hw.l_2;

import org.jetbrains.annotations.NotNull;

public final class UrlParams {

    /**
     * Returns the xx query parameter, or an empty string when it is absent or parsing throws;
     * never returns null.
     */
    @NotNull
    public static final String extractXParam(@l_2 String url) {
        String xx;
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
