/*
 * Holds a cell. On every invoke it calls GridScreen.Cell.createBinding with that cell and returns
 * the result.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class CellBindingThunk implements Function0 {

    public final GridScreen.Cell target;

    public CellBindingThunk(final GridScreen.Cell target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return GridScreen.Cell.createBinding(target);
    }

}
