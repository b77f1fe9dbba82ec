/*
 * Function0 that calls ListController.createHeader with the captured Context first and the
 * ListController second; in this class the field named delegate holds the Context.
 */
package app.ui.adapters;

import env.Context;

import kotlin.jvm.functions.Function0;

public class ListHeaderFactory implements Function0 {
    public final Context delegate;
    public final ListController argument;

    public ListHeaderFactory(Context context, ListController listController) {
        this.delegate = context;
        this.argument = listController;
    }

    @Override
    public Object invoke() {
        return ListController.createHeader(this.delegate, this.argument);
    }
}
