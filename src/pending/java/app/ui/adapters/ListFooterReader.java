/*
 * Function0 that returns ListController.getFooter for the captured controller, evaluated on each
 * invoke rather than at construction.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class ListFooterReader implements Function0 {
    public final ListController delegate;

    public ListFooterReader(ListController listController) {
        this.delegate = listController;
    }

    @Override
    public Object invoke() {
        return ListController.getFooter(this.delegate);
    }
}
