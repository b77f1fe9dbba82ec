/*
 * Singleton two-argument Kotlin function that casts its arguments to Accumulator and Element and
 * returns Mapping.reduce of them.
 */
package codec2;

import kotlin.jvm.functions.Function2;

public class ReduceFunction implements Function2 {

    public static final ReduceFunction INSTANCE = new ReduceFunction();

    @Override
    public Object invoke(Object acc, Object value) {
        return Mapping.reduce((Accumulator) acc, (Element) value);
    }
}
