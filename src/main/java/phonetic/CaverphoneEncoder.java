/*
 * Wraps the commons-codec Caverphone2 encoder. Every entry point, including the Object overload
 * and isEncodedEqual, goes through encodeString2, which delegates to the single encoder field held
 * by each instance.
 */
package phonetic;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.language.Caverphone2;
import org.apache.commons.codec.StringEncoder;

public class CaverphoneEncoder implements StringEncoder {
    public final Caverphone2 encoder = new Caverphone2();

    @Override
    public String encode(String s) {
        return encodeString2(s);
    }

    public boolean isEncodedEqual(String s, String s2) {
        // Two strings match when their Caverphone2 codes are equal.
        return encodeString2(s).equals(encodeString2(s2));
    }

    @Override
    public Object encode(Object obj) throws EncoderException {
        if (obj instanceof String) {
            return encodeString2((String) obj);
        }
        throw new EncoderException("Parameter supplied to Caverphone encode is not of type java.lang.String");
    }

    public String encodeString2(String s) {
        return this.encoder.encode(s);
    }
}
