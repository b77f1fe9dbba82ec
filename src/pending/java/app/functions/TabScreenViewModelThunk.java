/*
 * Holds a TabScreen. On every invoke it calls TabScreen.createViewModel with that screen and
 * returns the result without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class TabScreenViewModelThunk implements Function0 {

    public final TabScreen target;

    public TabScreenViewModelThunk(final TabScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return TabScreen.createViewModel(target);
    }

}
