/*
 * Declares an image-category file type with one mime type, one extension and two signature
 * alternatives of different shapes.
 */
package filetype;

public final class JxlType extends ImageType {
    public final String[] mimeTypes = {"image/jxl"};
    public final String[] extensions = {""};
    /**
     * The first alternative is one ByteSignature of two bytes, 0xFF then 0x0A. The second is a
     * WildcardBytes of count 4 followed by a CharSignature.
     */
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{
        new SignatureSegment[]{
            new ByteSignature(
                new byte[]{
                    (byte) 0xFF,
                    (byte) 0x0A,
                }
            )
        },
        new SignatureSegment[]{
            new WildcardBytes(4),
            new CharSignature(new char[]{}),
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
