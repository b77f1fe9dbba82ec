/*
 * Holds a HostScreen. On every invoke it calls HostScreen.createAdapter with that screen again and
 * returns the result without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class HostScreenAdapterThunk implements Function0 {

    public final HostScreen target;

    public HostScreenAdapterThunk(final HostScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return HostScreen.createAdapter(target);
    }

}
