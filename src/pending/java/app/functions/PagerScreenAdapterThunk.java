/*
 * Holds a PagerScreen. On every invoke it calls PagerScreen.createAdapter with that screen and
 * returns the result without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class PagerScreenAdapterThunk implements Function0 {

    public final PagerScreen target;

    public PagerScreenAdapterThunk(final PagerScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return PagerScreen.createAdapter(target);
    }

}
