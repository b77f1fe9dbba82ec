/*
 * Function0 that returns JsValue.getIndex for its captured JsValue each time it is invoked, with
 * no caching.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class JsValueIndexReader implements Function0 {
    public final JsValue delegate;

    public JsValueIndexReader(JsValue discardJs) {
        this.delegate = discardJs;
    }

    @Override
    public Object invoke() {
        return JsValue.getIndex(this.delegate);
    }
}
