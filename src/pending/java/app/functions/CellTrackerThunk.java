/*
 * Holds a GridScreen. Each invoke calls GridScreen.Cell.createTracker with the screen and returns
 * the result without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class CellTrackerThunk implements Function0 {

    public final GridScreen target;

    public CellTrackerThunk(final GridScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return GridScreen.Cell.createTracker(target);
    }

}
