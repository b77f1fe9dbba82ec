/*
 * Reports a second attempt to receive a call's response, naming the call.
 */
package app.net.call

import io.ktor.client.call.HttpClientCall

class AlreadyReceivedException(call: HttpClientCall) : IllegalStateException() {
    override val message: String = "Response already received: $call"
}
