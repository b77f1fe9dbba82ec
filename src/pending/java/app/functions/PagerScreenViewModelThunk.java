/*
 * Holds a PagerScreen. Each invoke calls PagerScreen.createViewModel with that screen again and
 * returns the result, which is not cached.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class PagerScreenViewModelThunk implements Function0 {

    public final PagerScreen target;

    public PagerScreenViewModelThunk(final PagerScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return PagerScreen.createViewModel(target);
    }

}
