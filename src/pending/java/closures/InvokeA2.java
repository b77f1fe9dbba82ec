/*
 * Function1 adapter holding a FileInfo.Transfer and a FileInfo; invoke casts its parameter to
 * Entry, so a non-null non-Entry value throws ClassCastException, then passes it with the stored
 * FileInfo (this.argument, shadowed by the parameter) to Transfer.invokeA2.
 */
package closures;

import entry.Entry;

import kotlin.jvm.functions.Function1;

public class InvokeA2 implements Function1 {

    public final FileInfo.Transfer receiver;
    public final FileInfo argument;

    public InvokeA2(FileInfo.Transfer receiver, FileInfo argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object argument) {
        return FileInfo.Transfer.invokeA2(receiver, this.argument, (Entry) argument);
    }
}
