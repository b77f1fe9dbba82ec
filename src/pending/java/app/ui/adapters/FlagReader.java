/*
 * Function0 that returns AssetPreviewAdapter.getFlag for the captured adapter, computed on each
 * invoke rather than stored.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class FlagReader implements Function0 {
    public final AssetPreviewAdapter delegate;

    public FlagReader(AssetPreviewAdapter track) {
        this.delegate = track;
    }

    @Override
    public Object invoke() {
        return AssetPreviewAdapter.getFlag(this.delegate);
    }
}
