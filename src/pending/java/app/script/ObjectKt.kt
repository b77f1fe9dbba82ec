package app.script

import app.js.date.EsObject
import app.js.ownPropertyKeys
import app.scope.ExecutionScope

/**
 * Suspends because reading own keys runs within the given execution scope.
 */
suspend fun EsObject.esGetOwnPropertyKeys(type: String, scope: ExecutionScope) {
    // Neither the type argument nor the resolved keys are used.
    val keys = ownPropertyKeys(this, scope)
}
