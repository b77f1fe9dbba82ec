/*
 * Stateless shared singleton. Each invoke returns the result of GridScreen.Cell.createDefault,
 * which takes no arguments.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public class CellDefaultThunk implements Function0 {

    public static final CellDefaultThunk INSTANCE = new CellDefaultThunk();

    @Override
    public Object invoke() {
        return GridScreen.Cell.createDefault();
    }

}
