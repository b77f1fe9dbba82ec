/*
 * Function0 that returns PickMediaItem.readSelectionLimit for the captured PickMediaItem on every
 * invoke, so the limit is read at call time.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class SelectionLimitReader implements Function0 {
    public final PickMediaItem delegate;

    public SelectionLimitReader(PickMediaItem pickMediaItem) {
        this.delegate = pickMediaItem;
    }

    @Override
    public Object invoke() {
        return PickMediaItem.readSelectionLimit(this.delegate);
    }
}
