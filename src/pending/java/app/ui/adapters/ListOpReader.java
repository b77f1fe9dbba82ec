/*
 * Function0 that returns ListController.op for the captured controller whenever it is invoked.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class ListOpReader implements Function0 {
    public final ListController delegate;

    public ListOpReader(ListController listController) {
        this.delegate = listController;
    }

    @Override
    public Object invoke() {
        return ListController.op(this.delegate);
    }
}
