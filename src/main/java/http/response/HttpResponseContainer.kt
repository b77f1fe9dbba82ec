/*
 * Pairs a response value with the type it should become.
 */
package http.response

import io.ktor.util.reflect.TypeInfo

public data class HttpResponseContainer(val expectedType: TypeInfo, val response: Any)
