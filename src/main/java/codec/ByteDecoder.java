package codec;

/**
 * Decoder whose input and output are both byte arrays.
 */
public interface ByteDecoder extends Decoder {
    /**
     * Decode the given byte array.
     *
     * @param  source               the byte array to be decoded
     * @return                      the decoded byte array
     * @throws DecodingException    if an error occurs
     * @see #decode(Object)
     */
    byte[] decode(byte[] source) throws DecodingException;
}
