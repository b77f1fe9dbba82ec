/*
 * Captures a list and an index. On every invoke it returns ItemScreen.itemAt for that list and
 * index, reading the list at the moment of the call.
 */
package app.functions;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class ItemAtThunk implements Function0 {

    public final List target;
    public final int index;

    public ItemAtThunk(final List target, final int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return ItemScreen.itemAt(target, index);
    }

}
