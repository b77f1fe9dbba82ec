/*
 * Two-argument callback that captures every input of RecommendSubscribePageKt.bottomSection at
 * construction and replays them on each invoke, together with the Composer and Integer passed in.
 * Besides all of ControlContent's inputs, it adds an items list, two strings and an onValueChange
 * Function1. Every value is stored as given and only forwarded, so each invoke repeats the same
 * call.
 */
package wallet.ui;

import wallet.viewmodel.WalletImpl;

import app.bean.wallet.ProductItem2;

import app.websocket.listener.CacheCallbacks;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemContent implements Function2 {
    /**
     * Raw List whose element types are not checked here; the reference is kept as passed, so later
     * changes to that list are visible when invoke runs.
     */
    public final List items;
    public final ProductItem2 product;
    public final WalletImpl wallet;
    public final String firstText;
    public final boolean firstFlag;
    public final String secondText;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final CacheCallbacks callbacks;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final Function0 onFirstAction;
    /**
     * The only Function1 among the actions; it sits between onFirstAction and onSecondAction in
     * both the constructor and the bottomSection call, and it must keep that position.
     */
    public final Function1 onValueChange;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final Function0 onFourthAction;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ListItemContent(List items, ProductItem2 product, WalletImpl wallet, String firstText, boolean firstFlag, String secondText, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, CacheCallbacks callbacks, boolean fifthFlag, boolean sixthFlag, Function0 onFirstAction, Function1 onValueChange, Function0 onSecondAction, Function0 onThirdAction, Function0 onFourthAction, int changed, int changed1, int defaults) {
        this.items = items;
        this.product = product;
        this.wallet = wallet;
        this.firstText = firstText;
        this.firstFlag = firstFlag;
        this.secondText = secondText;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.callbacks = callbacks;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.onFirstAction = onFirstAction;
        this.onValueChange = onValueChange;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Seventeen captured values come before changed, changed1 and defaults, and the invoke
        // arguments come last as Composer and Integer; keep this order aligned with
        // bottomSection's parameters.
        return RecommendSubscribePageKt.bottomSection(this.items, this.product, this.wallet, this.firstText, this.firstFlag, this.secondText, this.secondFlag, this.thirdFlag, this.fourthFlag, this.callbacks, this.fifthFlag, this.sixthFlag, this.onFirstAction, this.onValueChange, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
