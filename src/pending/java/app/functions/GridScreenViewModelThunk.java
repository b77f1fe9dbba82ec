/*
 * Holds a GridScreen. Each invoke calls GridScreen.createViewModel with that screen again and
 * returns the result, which is not cached.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class GridScreenViewModelThunk implements Function0 {

    public final GridScreen target;

    public GridScreenViewModelThunk(final GridScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return GridScreen.createViewModel(target);
    }

}
