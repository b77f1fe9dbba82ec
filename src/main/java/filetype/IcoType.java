/*
 * Declares an image-category file type with two mime types, one extension and a single signature
 * alternative.
 */
package filetype;

public final class IcoType extends ImageType {
    /**
     * Two mime types but only one extension, so the arrays differ in length and are not matched by
     * index.
     */
    public final String[] mimeTypes = {"image/x-icon", "image/vnd.microsoft.icon"};
    public final String[] extensions = {"ico"};
    /**
     * The only alternative is one ByteSignature segment.
     */
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{
        new SignatureSegment[]{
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
