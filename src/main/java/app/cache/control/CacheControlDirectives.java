/*
 * Defines five Cache-Control directives as shared HeaderValue constants, each a bare token;
 * callers reach them as static fields or through getters on INSTANCE, which return those same
 * objects.
 */
package app.cache.control;

import io.ktor.http.HeaderValue;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;

/**
 * Shared HTTP cache-control directives.
 */
public final class CacheControlDirectives {
    /**
     * Shared instance for getter-style access; every getter reads a static field, so any instance
     * returns identical objects.
     */
    @NotNull
    public static final CacheControlDirectives INSTANCE = new CacheControlDirectives();

    /**
     * Each directive is a bare token with no parameters.
     */
    @NotNull
    public static final HeaderValue NO_STORE = new HeaderValue("no-store", Collections.emptyList());
    @NotNull
    public static final HeaderValue NO_CACHE = new HeaderValue("no-cache", Collections.emptyList());
    @NotNull
    public static final HeaderValue PRIVATE = new HeaderValue("private", Collections.emptyList());
    @NotNull
    public static final HeaderValue ONLY_IF_CACHED = new HeaderValue("only-if-cached", Collections.emptyList());
    @NotNull
    public static final HeaderValue MUST_REVALIDATE = new HeaderValue("must-revalidate", Collections.emptyList());

    /**
     * Getters keep no state of their own; each returns its static constant unchanged.
     */
    @NotNull
    public final HeaderValue getNoStore() {
        return NO_STORE;
    }

    @NotNull
    public final HeaderValue getNoCache() {
        return NO_CACHE;
    }

    @NotNull
    public final HeaderValue getPrivate() {
        return PRIVATE;
    }

    @NotNull
    public final HeaderValue getOnlyIfCached() {
        return ONLY_IF_CACHED;
    }

    @NotNull
    public final HeaderValue getMustRevalidate() {
        return MUST_REVALIDATE;
    }
}
