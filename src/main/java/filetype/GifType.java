/*
 * Declares an image-category file type with one mime type and one extension.
 */
package filetype;

public final class GifType extends ImageType {
    public final String[] mimeTypes = {"image/gif"};
    public final String[] extensions = {"gif"};
    /**
     * A single alternative with one ByteSignature segment. The getters hand out these arrays
     * directly, so a change to an element is seen by every later caller.
     */
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{
        new SignatureSegment[]{
            new ByteSignature(new byte[]{}),
        },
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
