/*
 * Two-argument callback that fixes every input of RecommendSubscribePageKt.subscribeFooter at
 * construction and replays them on each invoke, adding the Composer and Integer it receives. The
 * product, wallet, six booleans, callbacks, four actions and three ints are stored unchanged and
 * are only forwarded, so repeated invokes call subscribeFooter with the same captured values.
 */
package wallet.ui;

import wallet.viewmodel.WalletImpl;

import app.bean.wallet.ProductItem2;

import app.websocket.listener.CacheCallbacks;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ControlContent implements Function2 {
    public final ProductItem2 product;
    public final WalletImpl wallet;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final CacheCallbacks callbacks;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final Function0 onFourthAction;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Parameter order matches the fields and the later call; the six booleans and the four
     * Function0 values share types, so swapping two still compiles and silently crosses their
     * roles.
     */
    public ControlContent(ProductItem2 product, WalletImpl wallet, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, CacheCallbacks callbacks, boolean fifthFlag, boolean sixthFlag, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, Function0 onFourthAction, int changed, int changed1, int defaults) {
        this.product = product;
        this.wallet = wallet;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.callbacks = callbacks;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments go in the order subscribeFooter expects: thirteen captured content values,
        // then changed, changed1 and defaults, then the two invoke arguments cast to Composer and
        // Integer; an argument of the wrong type fails at the cast.
        return RecommendSubscribePageKt.subscribeFooter(this.product, this.wallet, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.callbacks, this.fifthFlag, this.sixthFlag, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
