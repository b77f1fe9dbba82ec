/*
 * Describes the QuickTime video type with MIME type video/quicktime, two extension entries and six
 * signature alternatives. Each getter returns its field array unchanged, so callers share the same
 * arrays. The Video category comes from VideoFileType.
 */
package filetype;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class MovType extends VideoFileType {
    public static final int stable = 8;

    @NotNull
    public final String[] mimeTypes = new String[]{"video/quicktime"};

    @NotNull
    public final String[] extensions = new String[]{"", ""};

    /**
     * Six separate inner arrays, each one alternative with the same shape. Each has a
     * WildcardBytes segment, whose length of 4 is handed to SignatureSegment, followed by a
     * ByteSignature, in that order.
     */
    @NotNull
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{
        new SignatureSegment[]{
            new WildcardBytes(4), new ByteSignature(new byte[]{})
        },
        new SignatureSegment[]{
            new WildcardBytes(4), new ByteSignature(new byte[]{})
        },
        new SignatureSegment[]{
            new WildcardBytes(4), new ByteSignature(new byte[]{})
        },
        new SignatureSegment[]{
            new WildcardBytes(4), new ByteSignature(new byte[]{})
        },
        new SignatureSegment[]{
            new WildcardBytes(4), new ByteSignature(new byte[]{})
        },
        new SignatureSegment[]{
            new WildcardBytes(4), new ByteSignature(new byte[]{})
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
