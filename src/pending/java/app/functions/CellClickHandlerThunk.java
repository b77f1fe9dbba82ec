/*
 * Captures a GridScreen and one of its cells. Each invoke passes both, in that order, to
 * GridScreen.Cell.createClickHandler and returns the result without caching it.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class CellClickHandlerThunk implements Function0 {

    public final GridScreen target;
    public final GridScreen.Cell item;

    public CellClickHandlerThunk(final GridScreen target, final GridScreen.Cell item) {
        this.target = target;
        this.item = item;
    }

    @Override
    public Object invoke() {
        return GridScreen.Cell.createClickHandler(target, item);
    }

}
