/*
 * Function0 wrapping a Closures.Blocks; each invoke passes it to the static
 * Closures.Blocks.invokeBlockM and returns what that gives.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeBlockM implements Function0 {

    public final Closures.Blocks receiver;

    public InvokeBlockM(Closures.Blocks receiver) {
        this.receiver = receiver;
    }

    @Override
    public java.lang.Object invoke() {
        return Closures.Blocks.invokeBlockM(receiver);
    }
}
