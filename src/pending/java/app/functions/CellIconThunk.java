/*
 * Holds a cell. On every invoke it calls GridScreen.Cell.createIcon with that cell and returns the
 * result.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class CellIconThunk implements Function0 {

    public final GridScreen.Cell target;

    public CellIconThunk(final GridScreen.Cell target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return GridScreen.Cell.createIcon(target);
    }

}
