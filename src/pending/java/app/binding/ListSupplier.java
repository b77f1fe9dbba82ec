/*
 * No-argument function that calls ButtonAction.supplyList with the list and ButtonAction owner
 * captured at construction, each time it is invoked.
 */
package app.binding;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class ListSupplier implements Function0 {
    public final List items;
    public final ButtonAction owner;

    public ListSupplier(List items, ButtonAction owner) {
        this.items = items;
        this.owner = owner;
    }

    public Object invoke() {
        return ButtonAction.supplyList(this.items, this.owner);
    }
}
