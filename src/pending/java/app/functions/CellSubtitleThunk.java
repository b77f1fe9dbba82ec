/*
 * Holds a cell. Each invoke calls GridScreen.Cell.createSubtitle with that cell again and returns
 * the result, which is not cached.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class CellSubtitleThunk implements Function0 {

    public final GridScreen.Cell target;

    public CellSubtitleThunk(final GridScreen.Cell target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return GridScreen.Cell.createSubtitle(target);
    }

}
