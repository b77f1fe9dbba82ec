/*
 * Function0 adapter that keeps a FileInfo.Transfer and, on each invoke, returns
 * FileInfo.Transfer.invokeB applied to it.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeB implements Function0 {

    public final FileInfo.Transfer receiver;

    public InvokeB(FileInfo.Transfer receiver) {
        this.receiver = receiver;
    }

    @Override
    public java.lang.Object invoke() {
        return FileInfo.Transfer.invokeB(receiver);
    }
}
