/*
 * Captures a Receiver. When invoked with no arguments, it returns the result of Receiver.resolve
 * applied to that receiver.
 */
package app.invoke;

import kotlin.jvm.functions.Function0;

public class ReceiverInvoker implements Function0 {
    public final Receiver receiver;

    public ReceiverInvoker(Receiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return Receiver.resolve(receiver);
    }
}
