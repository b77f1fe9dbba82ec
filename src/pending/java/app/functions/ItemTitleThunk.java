/*
 * Holds an ItemData. On every invoke it computes ItemScreen.titleOf for that item again and
 * returns it.
 */
package app.functions;

import data.ItemData;

import kotlin.jvm.functions.Function0;

public class ItemTitleThunk implements Function0 {

    public final ItemData target;

    public ItemTitleThunk(final ItemData target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ItemScreen.titleOf(target);
    }

}
