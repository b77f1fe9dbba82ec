/*
 * Holds a GridScreen. On every invoke it calls GridScreen.Cell.createAdapter with that screen
 * again and does not cache the result.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class CellAdapterThunk implements Function0 {

    public final GridScreen target;

    public CellAdapterThunk(final GridScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return GridScreen.Cell.createAdapter(target);
    }

}
