package app.error;

/**
 * Base exception class for all API exceptions
 *
 */
public abstract class ApiException extends Exception {
    /**
     * Error code of the exception
     */
    public int code;
    /**
     * Detail message describe the problem
     */
    public String message;

    /**
     * Constructor with error code and error message
     *
     * @param message message describe the problem
     * @param code    error code of the exception
     */
    public ApiException(String message, int code) {
        // No message goes to Throwable. getMessage is overridden, and the text lives only in the
        // public field.
        super();
        this.code = code;
        this.message = message;
    }

    /**
     * Get the exception's error code
     *
     * @return error code
     */
    public int getCode() {
        return code;
    }

    /**
     * get the exception's error message
     *
     * @return error message
     */
    public String getDetailMessage() {
        return message;
    }

    @Override
    public String getMessage() {
        // For example, code 3 and message "x" give " code: 3 message: x", leading space included.
        return " code: " + code + " message: " + message;
    }
}
