package codec;

/**
 * Base encoding contract. Every failure must surface as an EncodingException.
 */
public interface Encoder {
    /**
     * Encode the given object.
     *
     * @param obj               the object to be encoded
     * @throws EncodingException    if an error occurs
     * @return the encoded object
     */
    Object encode(Object obj) throws EncodingException;
}
