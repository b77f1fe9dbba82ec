/*
 * Holds a GridScreen. On every invoke it calls GridScreen.Cell.createSpanLookup with the screen
 * and returns the result.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class CellSpanLookupThunk implements Function0 {

    public final GridScreen target;

    public CellSpanLookupThunk(final GridScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return GridScreen.Cell.createSpanLookup(target);
    }

}
