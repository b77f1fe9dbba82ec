/*
 * Holds a GridScreen. Each invoke calls GridScreen.Cell.createLayoutManager with it again and
 * returns the result without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class CellLayoutManagerThunk implements Function0 {

    public final GridScreen target;

    public CellLayoutManagerThunk(final GridScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return GridScreen.Cell.createLayoutManager(target);
    }

}
