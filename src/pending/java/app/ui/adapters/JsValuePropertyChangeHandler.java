/*
 * Stateless Function1 shared through INSTANCE: it casts its argument to Token and returns
 * JsValue.onPropertyChanged for it, without binding any JsValue.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function1;

import syntax.Token;

public class JsValuePropertyChangeHandler implements Function1 {
    public static final JsValuePropertyChangeHandler INSTANCE = new JsValuePropertyChangeHandler();

    @Override
    public Object invoke(Object p0) {
        return JsValue.onPropertyChanged((Token) p0);
    }
}
