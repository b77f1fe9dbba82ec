/*
 * Function0 bound to one PickMediaItem; its invoke returns PickMediaItem.readMediaSource for that
 * item, evaluated at call time.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class MediaSourceReader implements Function0 {
    public final PickMediaItem delegate;

    public MediaSourceReader(PickMediaItem pickMediaItem) {
        this.delegate = pickMediaItem;
    }

    @Override
    public Object invoke() {
        return PickMediaItem.readMediaSource(this.delegate);
    }
}
