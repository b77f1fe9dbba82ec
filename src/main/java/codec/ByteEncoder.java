package codec;

/**
 * Encoder whose input and output are both byte arrays.
 */
public interface ByteEncoder extends Encoder {
    /**
     * Encode the given byte array.
     *
     * @param  source               the byte array to be encoded
     * @return                      the encoded byte array
     * @throws EncodingException    if an error occurs
     * @see #encode(Object)
     */
    byte[] encode(byte[] source) throws EncodingException;
}
