/*
 * Holds an ItemScreen. Each invoke calls ItemScreen.createController with that screen again and
 * returns the result, which is not cached.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class ItemScreenControllerThunk implements Function0 {

    public final ItemScreen target;

    public ItemScreenControllerThunk(final ItemScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ItemScreen.createController(target);
    }

}
