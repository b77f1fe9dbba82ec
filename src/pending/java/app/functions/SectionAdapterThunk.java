/*
 * Holds a ListScreen. On every invoke it calls ListScreen.Section.createAdapter with that screen
 * and returns the result without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class SectionAdapterThunk implements Function0 {

    public final ListScreen target;

    public SectionAdapterThunk(final ListScreen target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ListScreen.Section.createAdapter(target);
    }

}
