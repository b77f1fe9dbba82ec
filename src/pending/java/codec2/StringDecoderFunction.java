/*
 * Singleton one-argument Kotlin function that casts its input to String and returns
 * PickMediaResult.decode of it.
 */
package codec2;

import kotlin.jvm.functions.Function1;

public class StringDecoderFunction implements Function1 {

    public static final StringDecoderFunction INSTANCE = new StringDecoderFunction();

    @Override
    public Object invoke(Object value) {
        return PickMediaResult.decode((String) value);
    }
}
