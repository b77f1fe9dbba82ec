package app.storage

import app.log.Logger2
import com.google.gson.reflect.TypeToken
import app.network2.JsonParser2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException

/**
 * Execute API with cache
 * @receiver Retrofit Call
 * @param config Cache configuration
 * @param policy Cache policy
 */
suspend inline fun <reified T : Any> Call<String>.executeWithCache(
        config: CacheConfig,
        policy: CachePolicy = CachePolicy.CACHE_WITH_REQUEST,
        noinline deserialize: (String) -> T,
        noinline serialize: (T) -> String,
        parser: JsonParser2): Flow<CacheResult<T>> {

    // fetch calls the blocking Call.execute(), so flowOn runs the flow's work on this dispatcher
    // when it is collected; withContext alone only builds the cold flow there.
    return withContext(Logger2.dispatcher()) {
            CacheRequestManager.execute(
                config = config,
                strategy = policy,
                parse = deserialize,
                serialize = serialize,
                fetch = {
                    val response = this@executeWithCache.execute()
                    val jsonString = if (response.isSuccessful) response.body() else throw HttpException(response)
                    val typeToken = object : TypeToken<T>() {}.type
                    parser.parse(jsonString, typeToken)
                }
            ).flowOn(Logger2.dispatcher())
    }
}
