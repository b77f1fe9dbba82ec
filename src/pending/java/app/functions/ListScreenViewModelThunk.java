/*
 * Holds a ListScreen. Each invoke calls ListScreen.createViewModel with that screen again and
 * returns the result, which is not cached.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class ListScreenViewModelThunk implements Function0 {

    public final ListScreen target;

    public ListScreenViewModelThunk(final ListScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ListScreen.createViewModel(target);
    }

}
