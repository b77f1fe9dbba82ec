/*
 * Function0 over a FileInfo; invoke returns the static FileInfo.invokeQ0 result for the stored
 * receiver.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeQ0 implements Function0 {

    public final FileInfo receiver;

    public InvokeQ0(FileInfo receiver) {
        this.receiver = receiver;
    }

    @Override
    public java.lang.Object invoke() {
        return FileInfo.invokeQ0(receiver);
    }
}
