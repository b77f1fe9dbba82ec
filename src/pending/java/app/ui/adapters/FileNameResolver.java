/*
 * Function0 that returns FileInfo.Companion.resolveName for the captured FileInfo, evaluated again
 * on every invoke rather than at construction.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class FileNameResolver implements Function0 {
    public final FileInfo delegate;

    public FileNameResolver(FileInfo fileInfo) {
        this.delegate = fileInfo;
    }

    @Override
    public Object invoke() {
        return FileInfo.Companion.resolveName(this.delegate);
    }
}
