/*
 * Function0 that captures a Closures.Blocks and a Closures at construction; invoke passes both
 * unchanged to Blocks.invokeBlockP and returns its result.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeBlockP implements Function0 {

    public final Closures.Blocks receiver;
    public final Closures argument;

    public InvokeBlockP(Closures.Blocks receiver, Closures argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public java.lang.Object invoke() {
        return Closures.Blocks.invokeBlockP(receiver, argument);
    }
}
