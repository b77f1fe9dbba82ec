/*
 * Holds a TabScreen. Each invoke calls TabScreen.createAdapter with that screen again and returns
 * the result without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class TabScreenAdapterThunk implements Function0 {

    public final TabScreen target;

    public TabScreenAdapterThunk(final TabScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return TabScreen.createAdapter(target);
    }

}
