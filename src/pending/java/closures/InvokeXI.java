/*
 * Wraps another Function0 without calling it itself; invoke passes it to Closures.invokeXI and
 * returns that result.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeXI implements Function0 {

    public final Function0 receiver;

    public InvokeXI(Function0 receiver) {
        this.receiver = receiver;
    }

    @Override
    public java.lang.Object invoke() {
        return Closures.invokeXI(receiver);
    }
}
