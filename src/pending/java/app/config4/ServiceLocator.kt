/*
 * Holds process-wide service references in mutable fields that start from the defaults shown, with
 * config starting as Flag(true). update replaces all six fields at once; any argument left out is
 * set to its default instead of keeping the current value, so a caller must pass every service it
 * wants to keep.
 */
package app.config4

import androidx.compose.runtime.internal.StabilityInferred
import cache.Cache
import cache.NoOpCache
import logging.Logger
import logging.NoOpLogger
import app.event.EventSink
import app.event.NoOpEventSink
import app.flags.Flag
import app.home.compose.ComposableSingletons
import app.home.compose.Connectivity
import app.tracking3.NoOpTracker
import app.tracking3.Tracker

@StabilityInferred(parameters = 0)
object ServiceLocator {
    var config = Flag(true)
    var network: Tracker = NoOpTracker.instance
    var cache: Cache = NoOpCache.instance
    var logger: Logger = NoOpLogger.instance
    var eventSender: EventSink = NoOpEventSink.instance
    var connectivity: Connectivity = ComposableSingletons.instance
    fun update(
        config: Flag,
        network: Tracker = NoOpTracker.instance,
        cache: Cache = NoOpCache.instance,
        logger: Logger = NoOpLogger.instance,
        eventSender: EventSink = NoOpEventSink.instance,
        connectivity: Connectivity = ComposableSingletons.instance
    ) {
        ServiceLocator.config = config
        ServiceLocator.network = network
        ServiceLocator.cache = cache
        ServiceLocator.logger = logger
        ServiceLocator.eventSender = eventSender
        ServiceLocator.connectivity = connectivity
    }
}
