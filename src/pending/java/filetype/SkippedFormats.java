package filetype;

import nullability.Nullable;

public final class SkippedFormats {

    public static final boolean isGifOrRaw(@Nullable String extension) {
        if (extension == null) {
            return true;
        }
        return kotlin.text.StringsKt.n3(extension, "gif", false, 2, null)
                || kotlin.text.StringsKt.n3(extension, "raw", false, 2, null);
    }
}
