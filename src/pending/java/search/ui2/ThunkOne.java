/*
 * Holds six values fixed at construction and, when invoked with no arguments, passes them
 * unchanged and in constructor order to SearchListViewKt.onCardClick, returning its result, so the
 * call can be handed around as a deferred callback.
 */
package search.ui2;

import app.autocomplete.SearchResultItem;

import app.compose.XBridgeImpl;

import card.CardSource;

import kotlin.jvm.functions.Function0;

import search.bean.SearchOptions;

public final class ThunkOne implements Function0 {
    public final SearchResultItem owner;
    public final CardSource.Item source;
    public final int flags;
    public final String tag;
    public final SearchOptions scope;
    public final XBridgeImpl handler;

    public ThunkOne(SearchResultItem searchResultItem, CardSource.Item source, int i, String str, SearchOptions scope, XBridgeImpl xBridgeImpl) {
        this.owner = searchResultItem;
        this.source = source;
        this.flags = i;
        this.tag = str;
        this.scope = scope;
        this.handler = xBridgeImpl;
    }

    /**
     * All fields are final, so repeated invocations make the identical call with the same captured
     * values.
     */
    @Override
    public final Object invoke() {
        return SearchListViewKt.onCardClick(this.owner, this.source, this.flags, this.tag, this.scope, this.handler);
    }
}
