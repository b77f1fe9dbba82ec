/*
 * Function0 wrapping a Closures.Blocks; each invoke passes it to the static
 * Closures.Blocks.invokeBlockK and returns what that gives.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeBlockK implements Function0 {

    public final Closures.Blocks receiver;

    public InvokeBlockK(Closures.Blocks receiver) {
        this.receiver = receiver;
    }

    @Override
    public java.lang.Object invoke() {
        return Closures.Blocks.invokeBlockK(receiver);
    }
}
