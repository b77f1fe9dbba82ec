/*
 * Holds seven values fixed at construction and, when invoked with one argument, appends that
 * argument after them in a call to SearchListViewKt.buildSearchGridContent, returning its result,
 * so the call can be handed around as a one-argument callback.
 */
package search.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.LayoutSpec;

import search.bean.SearchOptions;

import upload.UploadVideoThreshold;

public final class ThunkThree implements Function1 {
    public final Function2 transform;
    public final List items;
    public final boolean first;
    public final boolean last;
    public final LayoutSpec spec;
    public final String label;
    public final SearchOptions options;

    public ThunkThree(Function2 function2, List list, boolean first, boolean last, LayoutSpec spec, String str, SearchOptions options) {
        this.transform = function2;
        this.items = list;
        this.first = first;
        this.last = last;
        this.spec = spec;
        this.label = str;
        this.options = options;
    }

    /**
     * The argument is cast to UploadVideoThreshold, so a non-null value of another type fails with
     * ClassCastException; the seven captured values keep constructor order.
     */
    @Override
    public final Object invoke(Object obj) {
        return SearchListViewKt.buildSearchGridContent(this.transform, this.items, this.first, this.last, this.spec, this.label, this.options, (UploadVideoThreshold) obj);
    }
}
