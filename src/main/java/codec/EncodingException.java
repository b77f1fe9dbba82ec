/*
 * Checked exception declared by the encode methods; each constructor forwards any message and
 * cause unchanged to the Exception superclass.
 */
package codec;

public class EncodingException extends Exception {
    public static final long serialVersionUID = 1L;

    public EncodingException() {
    }

    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }

    public EncodingException(Throwable cause) {
        super(cause);
    }
}
