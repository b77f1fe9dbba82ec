/*
 * Function1 bound to one Selection; invoke casts its argument to Record and returns
 * Mappers.createRequest with the selection first and the record second.
 */
package app.ui.adapters;

import selection.Selection;

import records.Record;

import kotlin.jvm.functions.Function1;

public class RequestCreator implements Function1 {
    public final Selection delegate;

    public RequestCreator(Selection variable) {
        this.delegate = variable;
    }

    @Override
    public Object invoke(Object p0) {
        return Mappers.createRequest(this.delegate, (Record) p0);
    }
}
