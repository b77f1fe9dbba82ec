/*
 * Builds scopes backed by a supervisor job.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** Scopes for work that outlives a screen: a failing child does not cancel its siblings. */
object CoroutineScopeFactory {
    /**
     * The supervisor comes first in the sum, so a Job already present in context replaces it,
     * because the right operand of + wins.
     */
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(SupervisorJob() + context)
}
