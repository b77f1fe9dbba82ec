/*
 * Function that casts its argument to a FunctionBuilder and hands it, after the two captured
 * strings in constructor order, to SelectAssetPanelBinding.bindPairTextEcho, returning the result.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class PairTextBinderEcho implements Function1 {
    public final String text;
    public final String secondText;

    public PairTextBinderEcho(String text, String secondText) {
        this.text = text;
        this.secondText = secondText;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindPairTextEcho(this.text, this.secondText, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
