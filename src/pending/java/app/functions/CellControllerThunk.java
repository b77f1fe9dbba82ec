/*
 * Captures a GridScreen and a cell. The fields are declared in a different order, but each invoke
 * passes the screen first and the cell second to GridScreen.Cell.createController.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class CellControllerThunk implements Function0 {

    public final GridScreen.Cell item;
    public final GridScreen target;

    public CellControllerThunk(final GridScreen target, final GridScreen.Cell item) {
        this.target = target;
        this.item = item;
    }

    @Override
    public Object invoke() {
        return GridScreen.Cell.createController(target, item);
    }

}
