package codec;

/**
 * Decoder that works on Strings. Adds an overload next to decode(Object).
 */
public interface StringDecoder extends Decoder {
    /**
     * Decode the given encoded String.
     *
     * @param source            the String to be decoded
     * @return the decoded String
     * @throws DecodingException if the source String cannot be decoded
     * @see #decode(Object)
     */
    String decode(String source) throws DecodingException;
}
