/*
 * Function0 wrapping a Closures.Blocks; each invoke passes it to the static
 * Closures.Blocks.invokeBlockL and returns what that gives.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeBlockL implements Function0 {

    public final Closures.Blocks receiver;

    public InvokeBlockL(Closures.Blocks receiver) {
        this.receiver = receiver;
    }

    @Override
    public java.lang.Object invoke() {
        return Closures.Blocks.invokeBlockL(receiver);
    }
}
