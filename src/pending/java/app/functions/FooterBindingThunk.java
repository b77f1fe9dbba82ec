/*
 * Holds a DialogScreen.Footer. On every invoke it calls DialogScreen.Footer.createBinding with
 * that footer and returns the result, without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class FooterBindingThunk implements Function0 {

    public final DialogScreen.Footer target;

    public FooterBindingThunk(final DialogScreen.Footer target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return DialogScreen.Footer.createBinding(target);
    }

}
