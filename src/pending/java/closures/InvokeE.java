/*
 * Function0 holding a FileInfo.Listing; each invoke passes it to the static
 * FileInfo.Listing.invokeE and returns that result.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeE implements Function0 {

    public final FileInfo.Listing receiver;

    public InvokeE(FileInfo.Listing receiver) {
        this.receiver = receiver;
    }

    @Override
    public java.lang.Object invoke() {
        return FileInfo.Listing.invokeE(receiver);
    }
}
