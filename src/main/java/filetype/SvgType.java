/*
 * Describes the SVG image type, an ImageType subclass, with MIME type image/svg+xml and extension
 * svg. Its signatures mix char and byte segments. The getters return the field arrays themselves.
 */
package filetype;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SvgType extends ImageType {
    public static final int stable = 8;

    @NotNull
    public final String[] mimeTypes = new String[]{"image/svg+xml"};

    @NotNull
    public final String[] extensions = new String[]{"svg"};

    /**
     * Four alternatives. The first two are a lone CharSignature each. The last two put a
     * ByteSignature before a CharSignature, so text-only and byte-then-text forms sit side by
     * side.
     */
    @NotNull
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{
        new SignatureSegment[]{
            new CharSignature(new char[]{})
        },
        new SignatureSegment[]{
            new CharSignature(new char[]{})
        },
        new SignatureSegment[]{
            new ByteSignature(new byte[]{}), new CharSignature(new char[]{})
        },
        new SignatureSegment[]{
            new ByteSignature(new byte[]{}), new CharSignature(new char[]{})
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
