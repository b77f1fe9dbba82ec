/*
 * Holds a ListScreen.Section. On every invoke it calls ListScreen.Section.createLayoutManager with
 * that section again and returns the result, which is not cached.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class SectionLayoutManagerThunk implements Function0 {

    public final ListScreen.Section target;

    public SectionLayoutManagerThunk(final ListScreen.Section target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ListScreen.Section.createLayoutManager(target);
    }

}
