/*
 * Stateless Function1 shared as INSTANCE that casts its argument to Record and returns
 * Mappers.buildRow for it.
 */
package app.ui.adapters;

import records.Record;

import kotlin.jvm.functions.Function1;

public class RowBuilder implements Function1 {
    public static final RowBuilder INSTANCE = new RowBuilder();

    @Override
    public Object invoke(Object p0) {
        return Mappers.buildRow((Record) p0);
    }
}
