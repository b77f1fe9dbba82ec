/*
 * The handler is an extension on LoginVerifyFragment, so the fragment that raised the event is its
 * receiver.
 */
package account.verify

/**
 * Receives the LoginVerifyFragment that raised the event.
 */
interface EventListener2 {
    fun LoginVerifyFragment.onEvent()
}
