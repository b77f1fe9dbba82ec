/*
 * Function0 holding a FileInfo; invoke hands it to the static FileInfo.Stream.invokeBK, not to a
 * FileInfo method.
 */
package closures;

import kotlin.jvm.functions.Function0;

public class InvokeBK implements Function0 {

    public final FileInfo receiver;

    public InvokeBK(FileInfo receiver) {
        this.receiver = receiver;
    }

    @Override
    public java.lang.Object invoke() {
        return FileInfo.Stream.invokeBK(receiver);
    }
}
