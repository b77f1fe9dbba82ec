/*
 * Builds one shared Gson on first access, which pretty-prints, leaves HTML characters unescaped
 * and writes null fields.
 */
package app.common

import com.google.gson.Gson
import com.google.gson.GsonBuilder

val prettyGson: Gson by lazy(PrettyGsonFactory)

private object PrettyGsonFactory : () -> Gson {

    override fun invoke(): Gson {
        return GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .serializeNulls()
            .create()
    }

}
