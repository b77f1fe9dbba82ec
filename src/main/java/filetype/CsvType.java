/*
 * Declares a document-category file type known only by one mime type and one extension.
 */
package filetype;

public final class CsvType extends DocumentType {
    public final String[] mimeTypes = {"text/csv"};
    public final String[] extensions = {"csv"};
    /**
     * Zero alternatives: getSignatures returns an empty outer array, not null.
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
