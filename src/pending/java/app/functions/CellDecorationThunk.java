/*
 * Holds a GridScreen. Every invoke calls GridScreen.Cell.createDecoration with it and returns the
 * result, without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class CellDecorationThunk implements Function0 {

    public final GridScreen target;

    public CellDecorationThunk(final GridScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return GridScreen.Cell.createDecoration(target);
    }

}
