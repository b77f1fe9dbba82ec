/*
 * Function0 capturing a FileInfo and a Messages.Part; invoke forwards both to the static
 * FileInfo.Transfer.invokeC, although the receiver is a plain FileInfo and not a Transfer.
 */
package closures;

import kotlin.jvm.functions.Function0;

import message.Messages;

public class InvokeC implements Function0 {

    public final FileInfo receiver;
    public final Messages.Part argument;

    public InvokeC(FileInfo receiver, Messages.Part argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public java.lang.Object invoke() {
        return FileInfo.Transfer.invokeC(receiver, argument);
    }
}
