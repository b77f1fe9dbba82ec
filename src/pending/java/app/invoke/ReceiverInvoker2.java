/*
 * Captures a FileInfo. When invoked with no arguments, it returns the result of FileInfo.resolve
 * applied to that captured object.
 */
package app.invoke;

import kotlin.jvm.functions.Function0;

public class ReceiverInvoker2 implements Function0 {
    public final FileInfo receiver;

    public ReceiverInvoker2(FileInfo receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return FileInfo.resolve(receiver);
    }
}
