/*
 * Holds a HostScreen. Each invoke calls HostScreen.createViewModel with that screen and returns
 * the result, which is not cached between calls.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class HostScreenViewModelThunk implements Function0 {

    public final HostScreen target;

    public HostScreenViewModelThunk(final HostScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return HostScreen.createViewModel(target);
    }

}
