package app.error;

/**
 * Adds nothing to ApiException. The code and message are passed through unchanged.
 */
public class ClientException extends ApiException {
    public static final int TYPE_GENERIC = 0;
    public static final int TYPE_NETWORK = 1;

    /**
     * Constructor with error code and error message
     *
     * @param message message describe the problem
     * @param code    error code of the exception
     */
    public ClientException(String message, int code) {
        super(message, code);
    }
}
