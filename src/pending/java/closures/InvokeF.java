/*
 * Function0 holding a FileInfo.Listing; each invoke passes it to the static
 * FileInfo.Listing.invokeF and returns that result.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeF implements Function0 {

    public final FileInfo.Listing receiver;

    public InvokeF(FileInfo.Listing receiver) {
        this.receiver = receiver;
    }

    @Override
    public java.lang.Object invoke() {
        return FileInfo.Listing.invokeF(receiver);
    }
}
