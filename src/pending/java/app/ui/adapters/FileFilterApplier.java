/*
 * Function1 bound to one FileInfo: invoke casts its argument to Filter and returns
 * FileInfo.applyFilter for the pair.
 */
package app.ui.adapters;

import filter.Filter;

import kotlin.jvm.functions.Function1;

public class FileFilterApplier implements Function1 {
    public final FileInfo delegate;

    public FileFilterApplier(FileInfo fileInfo) {
        this.delegate = fileInfo;
    }

    @Override
    public Object invoke(Object p0) {
        return FileInfo.applyFilter(this.delegate, (Filter) p0);
    }
}
