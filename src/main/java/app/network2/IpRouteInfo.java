/*
 * Immutable value holding one boolean, retryRequest, which component1, isValid and isRetryRequest
 * all return unchanged. copy, copy$default and withHttpDnsFlag each build a fresh instance rather
 * than changing this one. equals and hashCode compare and hash that single flag, so any two
 * instances with the same flag are interchangeable.
 */
package app.network2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IpRouteInfo {
    public final boolean retryRequest;

    public IpRouteInfo(boolean retryRequest) {
        this.retryRequest = retryRequest;
    }

    /**
     * Bit 0 of mask marks the argument as omitted, so the source's value is kept. With mask 1 on a
     * true instance, passing false still yields true; with mask 0, the argument wins.
     */
    public static IpRouteInfo copy$default(IpRouteInfo info, boolean retryRequest, int mask, Object marker) {
        if ((mask & 1) != 0) {
            retryRequest = info.retryRequest;
        }
        return info.copy(retryRequest);
    }

    public final boolean component1() {
        return this.retryRequest;
    }

    @NotNull
    public final IpRouteInfo copy(boolean retryRequest) {
        return new IpRouteInfo(retryRequest);
    }

    /** A route is applied only to a retried request. */
    public final boolean isValid() {
        return this.retryRequest;
    }

    /** The same route, marked for the HTTP DNS addresses or not. */
    @NotNull
    public final IpRouteInfo withHttpDnsFlag(boolean useHttpDns) {
        return copy(useHttpDns);
    }

    public final boolean isRetryRequest() {
        return this.retryRequest;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IpRouteInfo)) {
            return false;
        }
        return this.retryRequest == ((IpRouteInfo) other).retryRequest;
    }

    /**
     * Maps true to 1 and false to 0, matching equals, so equal instances always share a hash.
     */
    @Override
    public int hashCode() {
        boolean retry = this.retryRequest;
        if (retry) {
            return 1;
        }
        return retry ? 1 : 0;
    }

    @Override
    @NotNull
    public String toString() {
        boolean retry = this.retryRequest;
        // The text label differs from the class name, so log searches should look for
        // RequestTrace.
        return "RequestTrace(isRetryRequest=" + retry + ")";
    }
}
