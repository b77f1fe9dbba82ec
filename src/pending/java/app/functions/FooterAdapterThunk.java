/*
 * Holds a DialogScreen.Footer. Each invoke calls DialogScreen.Footer.createAdapter with that
 * footer again and returns the result without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class FooterAdapterThunk implements Function0 {

    public final DialogScreen.Footer target;

    public FooterAdapterThunk(final DialogScreen.Footer target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return DialogScreen.Footer.createAdapter(target);
    }

}
