/*
 * Holds an ItemScreen. Each invoke calls ItemScreen.createAdapter with that screen again and
 * returns the result without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class ItemScreenAdapterThunk implements Function0 {

    public final ItemScreen target;

    public ItemScreenAdapterThunk(final ItemScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ItemScreen.createAdapter(target);
    }

}
