/*
 * Route-tag extensions for OkHttp requests that delegate to app.network2's trace helpers:
 * routeInfo reads the tag, and applyRouteIfNeed sets it on a builder.
 */
package app.network.route

import app.network2.requestTrace
import app.network2.withTrace
import okhttp3.Request

/** The route a request is tagged with (app.network2.IpRouteInfo), under the names interceptors use. */
typealias IpRouteInfo = app.network2.IpRouteInfo

fun Request.routeInfo(): IpRouteInfo? = requestTrace(this)

fun Request.Builder.applyRouteIfNeed(route: IpRouteInfo): Request.Builder = withTrace(route)
