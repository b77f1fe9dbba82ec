/*
 * Function0 over CoroutineScope, which resolves to the type in this package because none is
 * imported; invoke returns CoroutineScope.invokeL0.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeL0 implements Function0 {

    public final CoroutineScope receiver;

    public InvokeL0(CoroutineScope receiver) {
        this.receiver = receiver;
    }

    @Override
    public java.lang.Object invoke() {
        return CoroutineScope.invokeL0(receiver);
    }
}
