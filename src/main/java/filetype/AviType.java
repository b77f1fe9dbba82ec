/*
 * Declares a video-category file type with one mime type, one extension and one signature
 * alternative. The getters return the field arrays themselves, so every caller shares them.
 */
package filetype;

public final class AviType extends VideoFileType {
    public final String[] mimeTypes = {"video/x-msvideo"};
    public final String[] extensions = {"avi"};
    /**
     * The single alternative has four segments in order: a ByteSignature, a WildcardBytes of count
     * 4, then two more ByteSignature segments.
     */
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{
        new SignatureSegment[]{
            new ByteSignature(new byte[]{}),
            new WildcardBytes(4),
            new ByteSignature(new byte[]{}),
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
