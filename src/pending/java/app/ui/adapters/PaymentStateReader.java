/*
 * Function0 that returns PickMediaItem.readPaymentState for the captured item, computed each time
 * it is invoked.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class PaymentStateReader implements Function0 {
    public final PickMediaItem delegate;

    public PaymentStateReader(PickMediaItem pickMediaItem) {
        this.delegate = pickMediaItem;
    }

    @Override
    public Object invoke() {
        return PickMediaItem.readPaymentState(this.delegate);
    }
}
