package codec;

/**
 * Base decoding contract. Every failure must surface as a DecodingException.
 */
public interface Decoder {
    /**
     * Decodes the given object.
     *
     * @param obj the object to be decoded.
     * @return the decoded object
     * @throws DecodingException if an error occurs
     */
    Object decode(Object obj) throws DecodingException;
}
