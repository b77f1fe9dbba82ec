/*
 * Declares a document-category file type with one mime type, one extension and one signature
 * alternative.
 */
package filetype;

public final class XlsxType extends DocumentType {
    public final String[] mimeTypes = {"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
    public final String[] extensions = {""};
    /**
     * The single alternative has one ByteSignature segment, the same layout as DocxType. The
     * getters return these arrays themselves.
     */
    public final SignatureSegment[][] signatures = new SignatureSegment[][]{
        new SignatureSegment[]{new ByteSignature(new byte[]{})}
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
