/*
 * Function1 that passes its captured JsValue and the argument, cast to Selection, to
 * JsValue.onSelectionRemoved and returns whatever that call returns.
 */
package app.ui.adapters;

import selection.Selection;

import kotlin.jvm.functions.Function1;

public class JsValueSelectionRemovedHandler implements Function1 {
    public final JsValue delegate;

    public JsValueSelectionRemovedHandler(JsValue discardJs) {
        this.delegate = discardJs;
    }

    @Override
    public Object invoke(Object p0) {
        return JsValue.onSelectionRemoved(this.delegate, (Selection) p0);
    }
}
