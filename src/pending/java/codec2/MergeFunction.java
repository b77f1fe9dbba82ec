/*
 * Singleton two-argument Kotlin function that casts its arguments and returns Mapping.merge of
 * them.
 */
package codec2;

import kotlin.jvm.functions.Function2;

public class MergeFunction implements Function2 {

    public static final MergeFunction INSTANCE = new MergeFunction();

    @Override
    public Object invoke(Object acc, Object value) {
        return Mapping.merge((Accumulator) acc, (Element) value);
    }
}
