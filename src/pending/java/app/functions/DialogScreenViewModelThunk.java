/*
 * Holds a DialogScreen. Each invoke calls DialogScreen.createViewModel with that screen and
 * returns the result, which is not cached.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class DialogScreenViewModelThunk implements Function0 {

    public final DialogScreen target;

    public DialogScreenViewModelThunk(final DialogScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return DialogScreen.createViewModel(target);
    }

}
