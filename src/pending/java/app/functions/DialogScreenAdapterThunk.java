/*
 * Holds a DialogScreen. On every invoke it calls DialogScreen.createAdapter with that screen again
 * and returns the result, without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class DialogScreenAdapterThunk implements Function0 {

    public final DialogScreen target;

    public DialogScreenAdapterThunk(final DialogScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return DialogScreen.createAdapter(target);
    }

}
