/*
 * Captures an ItemSource, a cell and the GridScreen that hosts the cell. On every invoke it passes
 * them in that order, source then cell then host, to GridScreen.Cell.createLoader and returns the
 * result, caching nothing between calls.
 */
package app.functions;

import sources.ItemSource;

import kotlin.jvm.functions.Function0;

public class CellLoaderThunk implements Function0 {

    public final GridScreen.Cell item;
    public final ItemSource source;
    public final GridScreen host;

    public CellLoaderThunk(
            final ItemSource source,
            final GridScreen.Cell item,
            final GridScreen host
    ) {
        this.source = source;
        this.item = item;
        this.host = host;
    }

    @Override
    public Object invoke() {
        return GridScreen.Cell.createLoader(source, item, host);
    }

}
