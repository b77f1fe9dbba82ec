/*
 * Stateless shared singleton. It casts its two arguments to ViewState and ViewAction and returns
 * GridScreen.reduce applied to that state and action.
 */
package app.functions;

import kotlin.jvm.functions.Function2;

public class GridScreenReduceThunk implements Function2 {

    public static final GridScreenReduceThunk INSTANCE = new GridScreenReduceThunk();

    @Override
    public Object invoke(final Object p1, final Object p2) {
        return GridScreen.reduce((uistate.ViewState) p1, (contract.ScreenContract.ViewAction) p2);
    }

}
