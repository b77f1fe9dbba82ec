/*
 * Flags file extensions that end in gif or raw.
 */
package filetype;

import androidx.annotation.Nullable;

public final class SkippedFormats {

    public static final boolean isGifOrRaw(@Nullable String extension) {
        // Null counts as a match. The test is case-sensitive and looks only at the suffix, so
        // "xgif" gives true but "GIF" gives false.
        if (extension == null) {
            return true;
        }
        return kotlin.text.StringsKt.endsWith(extension, "gif", false)
                || kotlin.text.StringsKt.endsWith(extension, "raw", false);
    }
}
