/*
 * One-argument Kotlin function bound to a Mapping owner; invoke casts the value to Protocol and
 * passes both to Mapping.map.
 */
package codec2;

import kotlin.jvm.functions.Function1;

public class PropertyMapper implements Function1 {

    public final Mapping owner;

    public PropertyMapper(Mapping owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        return Mapping.map(owner, (Protocol) value);
    }
}
