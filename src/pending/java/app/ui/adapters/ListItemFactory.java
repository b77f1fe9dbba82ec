/*
 * Function0 that calls ListController.createItem with the captured controller and then the Context
 * on every invoke, returning the created result.
 */
package app.ui.adapters;

import env.Context;

import kotlin.jvm.functions.Function0;

public class ListItemFactory implements Function0 {
    public final ListController delegate;
    public final Context argument;

    public ListItemFactory(ListController listController, Context context) {
        this.delegate = listController;
        this.argument = context;
    }

    @Override
    public Object invoke() {
        return ListController.createItem(this.delegate, this.argument);
    }
}
