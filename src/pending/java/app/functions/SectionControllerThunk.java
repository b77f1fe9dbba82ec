/*
 * Captures a ListScreen and one of its sections. Every invoke passes them, screen first and
 * section second, to ListScreen.Section.createController and returns the result without caching
 * it.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class SectionControllerThunk implements Function0 {

    public final ListScreen host;
    public final ListScreen.Section target;

    public SectionControllerThunk(final ListScreen host, final ListScreen.Section target) {
        this.host = host;
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ListScreen.Section.createController(host, target);
    }

}
