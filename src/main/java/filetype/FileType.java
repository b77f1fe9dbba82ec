package filetype;

/**
 * Abstraction of a File Type
 */
public abstract class FileType {

    /**
     * Array of all kown extensions for a given file type
     */
    public abstract String[] getExtensions();

    /**
     * Array of signature segments for this file type.
     *
     * The outer array is a list of possible signature combinations for the file type
     * The inner array is a list of SignatureSegments
     */
    public abstract SignatureSegment[][] getSignatures();

    public abstract MediaCategory getCategory();

    /**
     * Array of mime types applicable for the file type.
     */
    public abstract String[] getMimeTypes();
}
