/*
 * Base for video file types. It fixes the category to MediaCategory.Video, so subclasses report
 * Video from getCategory unless they override it.
 */
package filetype;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class VideoFileType extends FileType {
    public static final int stable = 0;

    @NotNull
    public final MediaCategory kind = MediaCategory.Video;

    @Override
    @NotNull
    public MediaCategory getCategory() {
        return this.kind;
    }
}
