/*
 * Function1 bound to one JsValue; invoke casts its argument to Selection and returns
 * JsValue.onSelectionAdded for that JsValue and selection.
 */
package app.ui.adapters;

import selection.Selection;

import kotlin.jvm.functions.Function1;

public class JsValueSelectionAddedHandler implements Function1 {
    public final JsValue delegate;

    public JsValueSelectionAddedHandler(JsValue discardJs) {
        this.delegate = discardJs;
    }

    @Override
    public Object invoke(Object p0) {
        return JsValue.onSelectionAdded(this.delegate, (Selection) p0);
    }
}
