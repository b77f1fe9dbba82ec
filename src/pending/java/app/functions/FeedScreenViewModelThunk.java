/*
 * Holds a FeedScreen. On every invoke it calls FeedScreen.createViewModel with that screen and
 * returns the result, which is not cached.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class FeedScreenViewModelThunk implements Function0 {

    public final FeedScreen target;

    public FeedScreenViewModelThunk(final FeedScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return FeedScreen.createViewModel(target);
    }

}
