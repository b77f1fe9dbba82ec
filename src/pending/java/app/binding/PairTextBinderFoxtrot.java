/*
 * Function that casts its argument to a FunctionBuilder and passes it, with both captured strings
 * in constructor order, to SelectAssetPanelBinding.bindPairTextFoxtrot, returning what that call
 * gives.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class PairTextBinderFoxtrot implements Function1 {
    public final String text;
    public final String secondText;

    public PairTextBinderFoxtrot(String text, String secondText) {
        this.text = text;
        this.secondText = secondText;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindPairTextFoxtrot(this.text, this.secondText, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
