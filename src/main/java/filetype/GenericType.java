/*
 * Declares a file type whose category is inherited from VideoFileType. It has one mime type entry,
 * one extension entry and one signature alternative made of a single ByteSignature.
 */
package filetype;

public final class GenericType extends VideoFileType {
    public final String[] mimeTypes = {""};
    public final String[] extensions = {""};
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{
        new SignatureSegment[]{new ByteSignature(new byte[]{})},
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
