/*
 * Declares an image-category file type for one mime type and one extension, described by a single
 * signature alternative.
 */
package filetype;

public final class AvifType extends ImageType {
    public final String[] mimeTypes = {"image/avif"};
    public final String[] extensions = {"avif"};
    /**
     * Segments apply in order: a WildcardBytes of count 4 first, then two CharSignature segments.
     */
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{
        new SignatureSegment[]{
            new WildcardBytes(4),
            new CharSignature(new char[]{}),
            new CharSignature(new char[]{}),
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
