/*
 * Function1 that holds one JsValue, casts each argument to Selection and forwards both to
 * JsValue.onSelectionChanged, returning that call's result.
 */
package app.ui.adapters;

import selection.Selection;

import kotlin.jvm.functions.Function1;

public class JsValueSelectionChangedHandler implements Function1 {
    public final JsValue delegate;

    public JsValueSelectionChangedHandler(JsValue discardJs) {
        this.delegate = discardJs;
    }

    @Override
    public Object invoke(Object p0) {
        return JsValue.onSelectionChanged(this.delegate, (Selection) p0);
    }
}
