/*
 * Function0 that reads FileInfo.getSize for its captured FileInfo whenever it is invoked, with
 * nothing stored between calls.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class FileSizeReader implements Function0 {
    public final FileInfo delegate;

    public FileSizeReader(FileInfo fileInfo) {
        this.delegate = fileInfo;
    }

    @Override
    public Object invoke() {
        return FileInfo.getSize(this.delegate);
    }
}
