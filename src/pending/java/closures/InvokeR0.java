/*
 * Function0 over a FileInfo; invoke returns the static FileInfo.invokeR0 result for the stored
 * receiver.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeR0 implements Function0 {

    public final FileInfo receiver;

    public InvokeR0(FileInfo receiver) {
        this.receiver = receiver;
    }

    @Override
    public java.lang.Object invoke() {
        return FileInfo.invokeR0(receiver);
    }
}
