/*
 * Function0 that returns FileInfo.getPath for the FileInfo captured at construction, each time it
 * is invoked.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class FilePathReader implements Function0 {
    public final FileInfo delegate;

    public FilePathReader(FileInfo fileInfo) {
        this.delegate = fileInfo;
    }

    @Override
    public Object invoke() {
        return FileInfo.getPath(this.delegate);
    }
}
