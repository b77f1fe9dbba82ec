package onboarding2

import app.di.KoinHolder
import bean.video.BaseResp
import jsonutil.JsonProvider
import jsonutil.ParseGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import network.ApiClient
import onboarding.InterestOptionsResponse
import kotlin.coroutines.resume

object OnboardingRepo {

    private val client: ApiClient
        get() = KoinHolder.koin.get()

    suspend fun getInterestOptions(): InterestOptionsResponse? = withContext(Dispatchers.IO) {
        // The callback may arrive after the caller is cancelled, so resume only while the
        // continuation is still active; a null body becomes an empty string.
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
        // Any decode failure is caught here; an empty or malformed body ends as null rather than
        // an exception.
        val parsed = ParseGuard.guard {
            val jsonInst: Json = JsonProvider.json()
            val serializer = InterestOptionsResponse.serializer()
            jsonInst.decodeFromString(BaseResp.serializer(serializer), json)
        }
        // A response that parses but reports failure also yields null, so callers cannot tell
        // network, parse and server errors apart.
        if (parsed?.isSuccess() == true) {
            parsed.payload
        } else null
    }

}
