/*
 * Shares one Gson instance; toJson2 serialises any value, null included.
 */
package json

import com.google.gson.Gson

fun getGson(): Gson = gson

fun Any?.toJson2(): String = gson.toJson(this)
