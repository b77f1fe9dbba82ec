/*
 * Declares a document-category file type with one mime type, one extension and no signature.
 */
package filetype;

public final class DocType extends DocumentType {
    public final String[] mimeTypes = {"application/msword"};
    public final String[] extensions = {"doc"};
    /**
     * The outer array is empty, so a loop over its alternatives runs zero times, and callers get a
     * zero-length array rather than null.
     */
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{};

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
