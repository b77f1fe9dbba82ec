/*
 * Function that converts its Number argument to an int and passes it, with the captured owner and
 * element array, to ButtonAction.mapArrayIndex. A non-Number argument throws ClassCastException.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class ArrayIndexMapper implements Function1 {
    public final ElementSource owner;
    public final Element[] elements;

    public ArrayIndexMapper(ElementSource owner, Element[] elements) {
        this.owner = owner;
        this.elements = elements;
    }

    public Object invoke(Object arg) {
        return ButtonAction.mapArrayIndex(this.owner, this.elements, ((Number)arg).intValue());
    }
}
