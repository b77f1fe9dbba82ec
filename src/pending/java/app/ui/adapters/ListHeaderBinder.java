/*
 * Function1 that captures a ListController and a Context; invoke casts its argument to Selection
 * and passes controller, context and selection, in that order, to ListController.bindHeader.
 */
package app.ui.adapters;

import env.Context;

import selection.Selection;

import kotlin.jvm.functions.Function1;

public class ListHeaderBinder implements Function1 {
    public final ListController delegate;
    public final Context argument;

    public ListHeaderBinder(ListController listController, Context context) {
        this.delegate = listController;
        this.argument = context;
    }

    @Override
    public Object invoke(Object p0) {
        return ListController.bindHeader(this.delegate, this.argument, (Selection) p0);
    }
}
