/*
 * Function0 holding a Closures instance; each invoke returns Closures.invokeXJ applied to that
 * instance.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeXJ implements Function0 {

    public final Closures receiver;

    public InvokeXJ(Closures receiver) {
        this.receiver = receiver;
    }

    @Override
    public java.lang.Object invoke() {
        return Closures.invokeXJ(receiver);
    }
}
