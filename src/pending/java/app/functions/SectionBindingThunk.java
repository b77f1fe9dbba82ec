/*
 * Holds a ListScreen.Section. Each invoke calls ListScreen.Section.createBinding with that section
 * again and returns the result, without caching.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class SectionBindingThunk implements Function0 {

    public final ListScreen.Section target;

    public SectionBindingThunk(final ListScreen.Section target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ListScreen.Section.createBinding(target);
    }

}
