/*
 * Stateless Function1 shared as INSTANCE that casts its argument to Request and returns
 * ListController.getCount for it.
 */
package app.ui.adapters;

import net.Request;

import kotlin.jvm.functions.Function1;

public class RequestCounter implements Function1 {
    public static final RequestCounter INSTANCE = new RequestCounter();

    @Override
    public Object invoke(Object p0) {
        return ListController.getCount((Request) p0);
    }
}
