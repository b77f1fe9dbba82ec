/*
 * Declares one image-category file type covering four mime types and three extensions, described
 * by eight signature alternatives. The getters return the field arrays directly, and the category
 * comes from ImageType.
 */
package filetype;

public final class HeifType extends ImageType {
    /**
     * mimeTypes has four entries and extensions has three, so the two arrays are not paired by
     * index: mimeTypes[3] has no extension at index 3.
     */
    public final String[] mimeTypes = {
        "image/heif",
        "image/heic",
        "image/heif-sequence",
        "image/heic-sequence",
    };
    public final String[] extensions = {"heif", "heic", "heis"};

    /**
     * Eight alternatives, each laid out the same way: a WildcardBytes of count 4, then two
     * CharSignature segments in order. The outer array holds the choices and each inner array
     * holds one sequence of segments.
     */
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{
        new SignatureSegment[]{
            new WildcardBytes(4),
            new CharSignature(new char[]{}),
            new CharSignature(new char[]{}),
        },
        new SignatureSegment[]{
            new WildcardBytes(4),
            new CharSignature(new char[]{}),
            new CharSignature(new char[]{}),
        },
        new SignatureSegment[]{
            new WildcardBytes(4),
            new CharSignature(new char[]{}),
            new CharSignature(new char[]{}),
        },
        new SignatureSegment[]{
            new WildcardBytes(4),
            new CharSignature(new char[]{}),
            new CharSignature(new char[]{}),
        },
        new SignatureSegment[]{
            new WildcardBytes(4),
            new CharSignature(new char[]{}),
            new CharSignature(new char[]{}),
        },
        new SignatureSegment[]{
            new WildcardBytes(4),
            new CharSignature(new char[]{}),
            new CharSignature(new char[]{}),
        },
        new SignatureSegment[]{
            new WildcardBytes(4),
            new CharSignature(new char[]{}),
            new CharSignature(new char[]{}),
        },
        new SignatureSegment[]{
            new WildcardBytes(4),
            new CharSignature(new char[]{}),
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
