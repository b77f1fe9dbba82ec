/*
 * Holds an ItemScreen. On every invoke it calls ItemScreen.createBinding with that screen and
 * returns the result, without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class ItemScreenBindingThunk implements Function0 {

    public final ItemScreen target;

    public ItemScreenBindingThunk(final ItemScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ItemScreen.createBinding(target);
    }

}
