/*
 * Declares a video-category file type with one mime type, one extension and one signature
 * alternative.
 */
package filetype;

public final class M4vType extends VideoFileType {
    public final String[] mimeTypes = {"video/x-m4v"};
    public final String[] extensions = {""};
    /**
     * Segments in order: a WildcardBytes of count 4, then two ByteSignature segments. Here the
     * wildcard comes first, whereas in AviType it sits second.
     */
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{
        new SignatureSegment[]{
            new WildcardBytes(4),
            new ByteSignature(new byte[]{}),
            new ByteSignature(new byte[]{})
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
