/*
 * Declares an image-category file type with three mime types, three extensions and six signature
 * alternatives. The getters return the field arrays unchanged.
 */
package filetype;

public final class JpegType extends ImageType {
    public final String[] mimeTypes = {"image/jpeg", "image/jpg", "image/jp2"};
    public final String[] extensions = {"jpeg", "jpg", ""};
    /**
     * Each of the first five alternatives consists of one ByteSignature. The sixth has two
     * ByteSignature segments in sequence, which makes it the only alternative built from more than
     * one segment.
     */
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{
        new SignatureSegment[]{
            new ByteSignature(
                new byte[]{}
            )
        },
        new SignatureSegment[]{
            new ByteSignature(
                new byte[]{}
            )
        },
        new SignatureSegment[]{
            new ByteSignature(
                new byte[]{}
            )
        },
        new SignatureSegment[]{
            new ByteSignature(
                new byte[]{}
            )
        },
        new SignatureSegment[]{
            new ByteSignature(
                new byte[]{}
            )
        },
        new SignatureSegment[]{
            new ByteSignature(
                new byte[]{}
            ),
            new ByteSignature(
                new byte[]{}
            )
        }
    };

    @Override
    public String[] getExtensions() {
        return extensions;
    }

    @Override
    public SignatureSegment[][] getSignatures() {
        return signatures;
    }

    @Override
    public String[] getMimeTypes() {
        return mimeTypes;
    }
}
