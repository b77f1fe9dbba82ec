/*
 * Function1 bound to a JsValue: the argument, cast to Selection, goes with it to
 * JsValue.onSelectionConfirmed, and that call's result is returned.
 */
package app.ui.adapters;

import selection.Selection;

import kotlin.jvm.functions.Function1;

public class JsValueSelectionConfirmedHandler implements Function1 {
    public final JsValue delegate;

    public JsValueSelectionConfirmedHandler(JsValue discardJs) {
        this.delegate = discardJs;
    }

    @Override
    public Object invoke(Object p0) {
        return JsValue.onSelectionConfirmed(this.delegate, (Selection) p0);
    }
}
