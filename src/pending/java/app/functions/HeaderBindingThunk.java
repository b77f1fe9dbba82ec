/*
 * Holds a DialogScreen.Header. Each invoke calls DialogScreen.Header.createBinding with that
 * header again and returns the result, without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class HeaderBindingThunk implements Function0 {

    public final DialogScreen.Header target;

    public HeaderBindingThunk(final DialogScreen.Header target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return DialogScreen.Header.createBinding(target);
    }

}
