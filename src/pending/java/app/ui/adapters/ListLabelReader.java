/*
 * Function0 that returns ListController.getLabel for the controller captured at construction, read
 * again each time it runs.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class ListLabelReader implements Function0 {
    public final ListController delegate;

    public ListLabelReader(ListController listController) {
        this.delegate = listController;
    }

    @Override
    public Object invoke() {
        return ListController.getLabel(this.delegate);
    }
}
