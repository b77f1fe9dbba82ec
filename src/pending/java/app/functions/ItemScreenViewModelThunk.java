/*
 * Holds an ItemScreen. On every invoke it calls ItemScreen.createViewModel with that screen and
 * returns the result, which is not cached.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class ItemScreenViewModelThunk implements Function0 {

    public final ItemScreen target;

    public ItemScreenViewModelThunk(final ItemScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ItemScreen.createViewModel(target);
    }

}
