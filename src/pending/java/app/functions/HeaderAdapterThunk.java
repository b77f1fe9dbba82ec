/*
 * Holds a DialogScreen.Header. On every invoke it calls DialogScreen.Header.createAdapter with
 * that header and returns the result without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class HeaderAdapterThunk implements Function0 {

    public final DialogScreen.Header target;

    public HeaderAdapterThunk(final DialogScreen.Header target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return DialogScreen.Header.createAdapter(target);
    }

}
