/*
 * Base for String encoders. Subclasses supply encode(String), which encode(Object) routes String
 * arguments to and isEncodedEqual applies to both inputs. Any other argument type raises
 * EncoderException.
 */
package phonetic;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.StringEncoder;

public abstract class AbstractPhoneticEncoder implements StringEncoder {
    public boolean isEncodedEqual(String str1, String str2) throws EncoderException {
        return encode(str1).equals(encode(str2));
    }

    @Override
    public Object encode(Object obj) throws EncoderException {
        if (obj instanceof String) {
            return encode((String) obj);
        }
        throw new EncoderException("Parameter supplied to Caverphone encode is not of type java.lang.String");
    }
}
