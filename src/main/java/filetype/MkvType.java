/*
 * Describes the Matroska video type: MIME type video/x-matroska, extension mkv, and one signature.
 * The getters return the field arrays themselves, and the Video category comes from VideoFileType.
 */
package filetype;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class MkvType extends VideoFileType {
    public static final int stable = 8;

    @NotNull
    public final String[] mimeTypes = new String[]{"video/x-matroska"};

    @NotNull
    public final String[] extensions = new String[]{"mkv"};

    /**
     * One alternative whose two ByteSignature segments are listed in sequence, first then second,
     * inside the same inner array.
     */
    @NotNull
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{
        new SignatureSegment[]{
            new ByteSignature(new byte[]{}), new ByteSignature(new byte[]{})
        }
    };

    @Override
    @NotNull
    public String[] getExtensions() {
        return this.extensions;
    }

    @Override
    @NotNull
    public SignatureSegment[][] getSignatures() {
        return this.signatures;
    }

    @Override
    @NotNull
    public String[] getMimeTypes() {
        return this.mimeTypes;
    }
}
