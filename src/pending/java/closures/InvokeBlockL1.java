/*
 * Function0 that captures a Closures.Lambdas and a Closures at construction; invoke passes both
 * unchanged to Lambdas.invokeBlockL1 and returns its result.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeBlockL1 implements Function0 {

    public final Closures.Lambdas receiver;
    public final Closures argument;

    public InvokeBlockL1(Closures.Lambdas receiver, Closures argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public java.lang.Object invoke() {
        return Closures.Lambdas.invokeBlockL1(receiver, argument);
    }
}
