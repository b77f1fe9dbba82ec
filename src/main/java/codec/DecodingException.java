/*
 * Checked exception declared by the decode methods; each of its four constructors passes any
 * message and cause unchanged to Exception.
 */
package codec;

public class DecodingException extends Exception {
    public static final long serialVersionUID = 1L;

    public DecodingException() {
    }

    public DecodingException(String message) {
        super(message);
    }

    public DecodingException(String message, Throwable cause) {
        super(message, cause);
    }

    public DecodingException(Throwable cause) {
        super(cause);
    }
}
