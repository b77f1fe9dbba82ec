/*
 * A singleton one-argument function that casts its input to StepIconKind and returns
 * MetaInfo2.convert's result, so any other type throws ClassCastException.
 */
package app.invoke;

import kotlin.jvm.functions.Function1;

import step.StepIconKind;

public class MapToResult implements Function1 {
    public static final MapToResult INSTANCE = new MapToResult();

    @Override
    public Object invoke(Object source) {
        return MetaInfo2.convert((StepIconKind) source);
    }
}
