/*
 * Function that forwards its argument unchanged, together with the captured owner and descriptor,
 * to ButtonAction.invokePair. Unlike the mappers beside it, it does no cast.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class PairInvoker implements Function1 {
    public final ButtonAction owner;
    public final ButtonAction.Descriptor descriptor;

    public PairInvoker(ButtonAction owner, ButtonAction.Descriptor descriptor) {
        this.owner = owner;
        this.descriptor = descriptor;
    }

    public Object invoke(Object arg) {
        return ButtonAction.invokePair(this.owner, this.descriptor, arg);
    }
}
