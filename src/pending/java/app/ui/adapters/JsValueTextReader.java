/*
 * Function0 that returns JsValue.getText for its captured JsValue each time it is invoked.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class JsValueTextReader implements Function0 {
    public final JsValue delegate;

    public JsValueTextReader(JsValue discardJs) {
        this.delegate = discardJs;
    }

    @Override
    public Object invoke() {
        return JsValue.getText(this.delegate);
    }
}
