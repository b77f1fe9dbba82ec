/*
 * Holds an ItemData. Each invoke computes ItemScreen.subtitleOf for that item again and returns
 * it, without caching the value.
 */
package app.functions;

import data.ItemData;

import kotlin.jvm.functions.Function0;

public class ItemSubtitleThunk implements Function0 {

    public final ItemData target;

    public ItemSubtitleThunk(final ItemData target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ItemScreen.subtitleOf(target);
    }

}
