/*
 * Function0 that fetches JsValue.getLabel for the JsValue given at construction whenever it is
 * invoked.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class JsValueLabelReader implements Function0 {
    public final JsValue delegate;

    public JsValueLabelReader(JsValue discardJs) {
        this.delegate = discardJs;
    }

    @Override
    public Object invoke() {
        return JsValue.getLabel(this.delegate);
    }
}
