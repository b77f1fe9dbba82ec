/*
 * Function0 bound to one AssetPreviewAdapter; its invoke returns AssetPreviewAdapter.getCover for
 * that adapter, read at call time.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class CoverReader implements Function0 {
    public final AssetPreviewAdapter delegate;

    public CoverReader(AssetPreviewAdapter track) {
        this.delegate = track;
    }

    @Override
    public Object invoke() {
        return AssetPreviewAdapter.getCover(this.delegate);
    }
}
