/*
 * Function1 that holds a ListController, casts each argument to Selection and returns
 * ListController.description for that controller and selection.
 */
package app.ui.adapters;

import selection.Selection;

import kotlin.jvm.functions.Function1;

public class ListDescriptionHandler implements Function1 {
    public final ListController delegate;

    public ListDescriptionHandler(ListController listController) {
        this.delegate = listController;
    }

    @Override
    public Object invoke(Object p0) {
        return ListController.description(this.delegate, (Selection) p0);
    }
}
