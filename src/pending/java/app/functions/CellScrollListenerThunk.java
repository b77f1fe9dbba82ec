/*
 * Holds a GridScreen. Each invoke calls GridScreen.Cell.createScrollListener with that screen
 * again and returns the result.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class CellScrollListenerThunk implements Function0 {

    public final GridScreen target;

    public CellScrollListenerThunk(final GridScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return GridScreen.Cell.createScrollListener(target);
    }

}
