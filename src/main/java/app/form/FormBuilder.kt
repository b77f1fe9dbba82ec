/*
 * Collects multipart form parts in call order. Each append method wraps a key, a value and
 * optional headers (empty by default) into a FormPart and adds it to the public parts list. The
 * methods differ only in the value type they accept: appendStringArray forwards to appendArray,
 * and appendInputStream builds an InputProvider first. The list is never cleared, so a reused
 * builder keeps growing.
 */
package app.form

import io.ktor.client.request.forms.FormPart
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.Headers
import io.ktor.utils.io.InternalAPI
import kotlinx.io.Source

public class FormBuilder {
    /**
     * Public and mutable, so callers can also add or remove parts directly; its order is the order
     * in which parts were appended.
     */
    public val parts = mutableListOf<FormPart<*>>()

    public fun <T : Any> appendPart(part: FormPart<T>) {
        parts += part
    }

    public fun appendInput(
        key: String,
        value: FormPartSource,
        headers: Headers = Headers.Empty,
    ) {
        parts += FormPart(key, value, headers)
    }

    public fun appendSizedInput(
        key: String,
        value: InputProvider,
        headers: Headers = Headers.Empty,
    ) {
        parts += FormPart(key, value, headers)
    }

    public fun appendTypedPart(
        key: String,
        value: Source,
        headers: Headers = Headers.Empty,
    ) {
        parts += FormPart(key, value, headers)
    }

    public fun appendArray(
        key: String,
        values: Iterable<String>,
        headers: Headers = Headers.Empty,
    ) {
        // Throws IllegalArgumentException for a key without the [] suffix, even when values is
        // empty.
        require(key.endsWith("[]")) { "Array parameter must be suffixed with square brackets ie `$key[]`"}

        // Each value becomes its own part under the same key: appendArray("tags[]", listOf("a",
        // "b")) adds two parts, both keyed tags[]; an empty iterable adds none.
        for (value in values) {
            parts += FormPart(key, value, headers)
        }
    }

    public fun appendNumber(
        key: String,
        value: Number,
        headers: Headers = Headers.Empty,
    ) {
        parts += FormPart(key, value, headers)
    }

    /**
     * Callers must opt in to InternalAPI; it accepts any non-null value without the type narrowing
     * the other methods give.
     */
    @InternalAPI
    public fun <T : Any> appendValue(
        key: String,
        value: T,
        headers: Headers = Headers.Empty,
    ) {
        parts += FormPart(key, value, headers)
    }

    public fun appendString(
        key: String,
        value: String,
        headers: Headers = Headers.Empty,
    ) {
        parts += FormPart(key, value, headers)
    }

    public fun appendBoolean(
        key: String,
        value: Boolean,
        headers: Headers = Headers.Empty,
    ) {
        parts += FormPart(key, value, headers)
    }

    public fun appendBytes(key: String, value: ByteArray, headers: Headers = Headers.Empty) {
        parts += FormPart(key, value, headers)
    }

    public fun appendStringArray(
        key: String,
        values: Array<String>,
        headers: Headers = Headers.Empty,
    ) {
        appendArray(key, values.toList(), headers)
    }

    public fun appendInputStream(
        key: String,
        headers: Headers = Headers.Empty,
        size: Long? = null,
        block: () -> Source
    ) {
        // The block is only stored in the provider and is not called here; size stays null when
        // unknown.
        val value = InputProvider(size, block)
        parts += FormPart(key, value, headers)
    }
}
