/*
 * Checks XBridgeImpl's routing. callCompose parses a JSON object, hands the raw text of its "data"
 * only to the observers registered under its methodName, and passes the observer's answer to the
 * caller's callback.
 */
package app.compose

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XBridgeImplTest {

    /**
     * Records every data string and answers "ok:" plus that string, so the test sees both what
     * arrived and that the answer travelled back.
     */
    private class Recorder : ComposeCallback {
        val received = mutableListOf<String>()
        override fun onCallCompose(s: String, callback: ((String) -> Unit)?) {
            received += s
            callback?.invoke("ok:$s")
        }
    }

    @Test
    fun callComposeReachesTheMethodsObserversWithTheRawData() {
        val bridge = XBridgeImpl()
        val observer = Recorder()
        val other = Recorder()
        // Observers are keyed by the method name written as a JSON string, with its quotes
        // included.
        bridge.addObserver("\"refresh\"", observer)
        bridge.addObserver("\"close\"", other)

        var answer: String? = null
        bridge.callCompose("""{"methodName":"refresh","data":{"id":7}}""") { answer = it }

        assertEquals(listOf("""{"id":7}"""), observer.received)
        assertTrue(other.received.isEmpty())
        assertEquals("""ok:{"id":7}""", answer)

        bridge.removeObserver(observer)
        // After removeObserver the same method reaches nobody, so the count stays at the one
        // earlier call.
        bridge.sendMessage("""{"methodName":"refresh","data":1}""")
        assertEquals(1, observer.received.size)
    }

    @Test
    fun aMessageThatIsNoJsonObjectIsAnsweredWithNull() {
        val bridge = XBridgeImpl()
        var answered = false
        var answer: String? = "unset"
        // A JSON array is not an object, yet the callback still runs, with null.
        bridge.callCompose("[1,2]") { answered = true; answer = it }
        assertTrue(answered)
        assertNull(answer)
    }
}
