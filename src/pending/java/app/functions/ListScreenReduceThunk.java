/*
 * Stateless shared singleton. It casts its two arguments to ViewState and ViewAction and returns
 * ListScreen.reduce applied to that state and action.
 */
package app.functions;

import kotlin.jvm.functions.Function2;

public class ListScreenReduceThunk implements Function2 {

    public static final ListScreenReduceThunk INSTANCE = new ListScreenReduceThunk();

    @Override
    public Object invoke(final Object p1, final Object p2) {
        return ListScreen.reduce((uistate.ViewState) p1, (contract.ScreenContract.ViewAction) p2);
    }

}
