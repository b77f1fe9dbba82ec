/*
 * Function1 bound to a Closures.Lambdas; invoke casts its argument to Entry (null passes, other
 * types throw) and returns Lambdas.invokeBlockJ1's result.
 */
package closures;

import entry.Entry;

import kotlin.jvm.functions.Function1;

public class InvokeBlockJ1 implements Function1 {

    public final Closures.Lambdas receiver;

    public InvokeBlockJ1(Closures.Lambdas receiver) {
        this.receiver = receiver;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object argument) {
        return Closures.Lambdas.invokeBlockJ1(receiver, (Entry) argument);
    }
}
