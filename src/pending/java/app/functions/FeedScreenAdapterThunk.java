/*
 * Holds a FeedScreen. Every invoke calls FeedScreen.createAdapter with it again and returns the
 * result without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class FeedScreenAdapterThunk implements Function0 {

    public final FeedScreen target;

    public FeedScreenAdapterThunk(final FeedScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return FeedScreen.createAdapter(target);
    }

}
