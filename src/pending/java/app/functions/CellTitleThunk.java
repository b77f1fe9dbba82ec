/*
 * Holds a cell. On every invoke it calls GridScreen.Cell.createTitle with that cell and returns
 * the result.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class CellTitleThunk implements Function0 {

    public final GridScreen.Cell target;

    public CellTitleThunk(final GridScreen.Cell target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return GridScreen.Cell.createTitle(target);
    }

}
