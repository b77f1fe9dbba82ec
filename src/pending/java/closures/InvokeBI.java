/*
 * Zero-argument Kotlin function wrapping a Closures.Blocks; invoke forwards it to the static
 * Closures.Blocks.invokeBI and returns that result.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeBI implements Function0 {

    public final Closures.Blocks receiver;

    public InvokeBI(Closures.Blocks receiver) {
        this.receiver = receiver;
    }

    @Override
    public java.lang.Object invoke() {
        return Closures.Blocks.invokeBI(receiver);
    }
}
