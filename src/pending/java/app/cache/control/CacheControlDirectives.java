package app.cache.control;

import http.Directive;

import org.jetbrains.annotations.NotNull;

/**
 * Shared HTTP cache-control directives.
 */
public final class CacheControlDirectives {
    /**
     * Lets callers reach the directives through one shared instance as well as statically.
     */
    @NotNull
    public static final CacheControlDirectives INSTANCE = new CacheControlDirectives();

    /**
     * Each directive is a bare token with no value; the other arguments are the same for all five.
     */
    @NotNull
    public static final Directive NO_STORE = new Directive("no-store", null, 2, null);
    @NotNull
    public static final Directive NO_CACHE = new Directive("no-cache", null, 2, null);
    @NotNull
    public static final Directive PRIVATE = new Directive("private", null, 2, null);
    @NotNull
    public static final Directive ONLY_IF_CACHED = new Directive("only-if-cached", null, 2, null);
    @NotNull
    public static final Directive MUST_REVALIDATE = new Directive("must-revalidate", null, 2, null);

    /**
     * Returns the static constant, so every call gets the same object.
     */
    @NotNull
    public final Directive getNoStore() {
        return NO_STORE;
    }

    @NotNull
    public final Directive getNoCache() {
        return NO_CACHE;
    }

    @NotNull
    public final Directive getPrivate() {
        return PRIVATE;
    }

    @NotNull
    public final Directive getOnlyIfCached() {
        return ONLY_IF_CACHED;
    }

    @NotNull
    public final Directive getMustRevalidate() {
        return MUST_REVALIDATE;
    }
}
