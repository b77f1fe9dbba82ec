package codec;

/**
 * The String method is named encodeString, so encode(aString) still resolves to encode(Object).
 */
public interface StringEncoder extends Encoder {
    /**
     * Encode the given String.
     *
     * @param source            the String to be encoded
     * @throws EncodingException if the source String cannot be encoded
     * @return the encoded String
     * @see #encode(Object)
     */
    String encodeString(String source) throws EncodingException;
}
