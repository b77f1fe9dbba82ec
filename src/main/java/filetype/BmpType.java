/*
 * Declares an image-category file type with one mime type, one extension and one signature
 * alternative.
 */
package filetype;

public final class BmpType extends ImageType {
    public final String[] mimeTypes = {"image/bmp"};
    public final String[] extensions = {"bmp"};
    /**
     * The only alternative is a single ByteSignature holding two bytes, 0x42 then 0x4D, in that
     * order.
     */
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{
        new SignatureSegment[]{
            new ByteSignature(new byte[]{(byte) 0x42, (byte) 0x4D}),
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
