package app.event

import app.base.Analytics
import app.di.KoinHolder

class Event(
    val name: String,
    val eventParams: Map<String, Any> = mapOf(),
) {
    // Forwards the event to the delegate registered in Koin, if Koin is available
    fun send() {
        // Without Koin no event is sent and the call is a silent no-op.
        KoinHolder.koinOrNull?.get<Analytics>()?.trackEvent(name, eventParams)
    }
}
