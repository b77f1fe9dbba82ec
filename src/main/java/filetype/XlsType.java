/*
 * Declares a document-category file type with one mime type, one extension and no signatures.
 */
package filetype;

public final class XlsType extends DocumentType {
    public final String[] mimeTypes = {"application/vnd.ms-excel"};
    public final String[] extensions = {""};
    /**
     * Zero alternatives: getSignatures returns this empty array, the same shape as in CsvType and
     * DocType.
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
