package filekit.error;

/**
 * Exception thrown when attempting to get the path of a [PlatformFile] created from Uri.
 */
public final class UriPathUnsupportedException extends ProcessException {



    /**
     * Uri-backed files have no file system path, so path requests must fail.
     */
    public UriPathUnsupportedException() {
        super("Uri-based PlatformFile does not have a Path representation");
    }
}
