/*
 * Function0 bound to an AssetPreviewAdapter; its invoke returns AssetPreviewAdapter.getThumbnail
 * for that adapter, fetched again on each call.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function0;

public class ThumbnailReader implements Function0 {
    public final AssetPreviewAdapter delegate;

    public ThumbnailReader(AssetPreviewAdapter track) {
        this.delegate = track;
    }

    @Override
    public Object invoke() {
        return AssetPreviewAdapter.getThumbnail(this.delegate);
    }
}
