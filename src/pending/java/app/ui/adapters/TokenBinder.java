/*
 * Function1 that captures a Token and a ListController; invoke casts its argument to Selection and
 * calls ListController.bindToken with token, controller and selection in that order.
 */
package app.ui.adapters;

import syntax.Token;

import selection.Selection;

import kotlin.jvm.functions.Function1;

public class TokenBinder implements Function1 {
    public final Token token;
    public final ListController delegate;

    public TokenBinder(Token token, ListController listController) {
        this.token = token;
        this.delegate = listController;
    }

    @Override
    public Object invoke(Object p0) {
        return ListController.bindToken(this.token, this.delegate, (Selection) p0);
    }
}
