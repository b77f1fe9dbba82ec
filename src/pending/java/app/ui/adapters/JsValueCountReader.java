/*
 * Function0 that returns JsValue.getCount for the captured JsValue, recomputed on each invoke
 * rather than cached.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class JsValueCountReader implements Function0 {
    public final JsValue delegate;

    public JsValueCountReader(JsValue discardJs) {
        this.delegate = discardJs;
    }

    @Override
    public Object invoke() {
        return JsValue.getCount(this.delegate);
    }
}
