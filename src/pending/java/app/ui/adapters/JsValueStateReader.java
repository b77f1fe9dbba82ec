/*
 * Function0 that returns JsValue.getState for the captured JsValue, read again on every invoke.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class JsValueStateReader implements Function0 {
    public final JsValue delegate;

    public JsValueStateReader(JsValue discardJs) {
        this.delegate = discardJs;
    }

    @Override
    public Object invoke() {
        return JsValue.getState(this.delegate);
    }
}
