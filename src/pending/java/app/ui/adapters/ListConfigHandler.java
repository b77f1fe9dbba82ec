/*
 * Function1 bound to one ListController; invoke casts its argument to Selection and returns
 * ListController.config for the two.
 */
package app.ui.adapters;

import selection.Selection;

import kotlin.jvm.functions.Function1;

public class ListConfigHandler implements Function1 {
    public final ListController delegate;

    public ListConfigHandler(ListController listController) {
        this.delegate = listController;
    }

    @Override
    public Object invoke(Object p0) {
        return ListController.config(this.delegate, (Selection) p0);
    }
}
