/*
 * Holds a cell. Each invoke returns a fresh result of GridScreen.Cell.createBadge for that cell,
 * with nothing cached.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class CellBadgeThunk implements Function0 {

    public final GridScreen.Cell target;

    public CellBadgeThunk(final GridScreen.Cell target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return GridScreen.Cell.createBadge(target);
    }

}
