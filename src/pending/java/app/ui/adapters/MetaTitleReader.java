/*
 * Function0 that returns MetaInfo2.getTitle for the captured MetaInfo2 on every invoke.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class MetaTitleReader implements Function0 {
    public final MetaInfo2 delegate;

    public MetaTitleReader(MetaInfo2 fileInfo) {
        this.delegate = fileInfo;
    }

    @Override
    public Object invoke() {
        return MetaInfo2.getTitle(this.delegate);
    }
}
