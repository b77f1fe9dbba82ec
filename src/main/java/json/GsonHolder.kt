/*
 * Shares one lazily built Gson that reads untyped JSON numbers as Long when integral, else Double.
 */
package json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

val gsonLazy: Lazy<Gson> = lazy {
    createGson()
}

fun createGson(): Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

val gson: Gson
    get() = gsonLazy.value
