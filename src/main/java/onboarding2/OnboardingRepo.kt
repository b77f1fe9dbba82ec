/*
 * Fetches the interest options from the server on the IO dispatcher. It wraps the callback-based
 * client request in a suspend call and decodes the reply as a wrapped response, returning its data
 * or null.
 */
package onboarding2

import app.di.KoinHolder
import app.common4.basicJson
import bean.video.BaseResp2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import network.ApiClient
import onboarding.GetInterestOptionsResp
import kotlin.coroutines.resume

object OnboardingRepo {

    /**
     * Resolved from Koin on every access rather than stored once.
     */
    private val client: ApiClient
        get() = KoinHolder.koin.get()

    suspend fun getInterestOptions(): GetInterestOptionsResp? = withContext(Dispatchers.IO) {
        // Resumes only while the coroutine is active, so a cancelled caller is not resumed. A null
        // result is passed on as an empty string, which then fails decoding.
        val json: String = suspendCancellableCoroutine { cont ->
            client.request(
                path = "public/v1/app/interest/options",
                params = emptyMap()
            ) { result ->
                if (cont.isActive) {
                    cont.resume(result.orEmpty())
                }
            }
        }
        // Any decoding exception is swallowed here and turns into null.
        val parsed = runCatching {
            val jsonInst: Json = basicJson
            val serializer = GetInterestOptionsResp.serializer()
            jsonInst.decodeFromString(BaseResp2.serializer(serializer), json)
        }.getOrNull()
        // Null both when decoding failed and when the response reports failure.
        if (parsed?.isSuccess() == true) {
            parsed.data
        } else null
    }

}
