/*
 * Function0 storing a list reference, not a copy; invoke passes that same list to
 * FileInfo.Listing.invokeListD.
 */
package closures;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class InvokeListD implements Function0 {

    public final List list;

    public InvokeListD(List list) {
        this.list = list;
    }

    @Override
    public java.lang.Object invoke() {
        return FileInfo.Listing.invokeListD(list);
    }
}
