/*
 * Captures a section and its ListScreen host. The constructor takes them in the same order,
 * section then host, that each invoke uses to pass them to ListScreen.Section.createDecoration.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class SectionDecorationThunk implements Function0 {

    public final ListScreen host;
    public final ListScreen.Section target;

    public SectionDecorationThunk(final ListScreen.Section target, final ListScreen host) {
        this.target = target;
        this.host = host;
    }

    @Override
    public Object invoke() {
        return ListScreen.Section.createDecoration(target, host);
    }

}
