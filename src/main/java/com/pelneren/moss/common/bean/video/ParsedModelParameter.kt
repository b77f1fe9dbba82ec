/*
 * Builds a ParsedModelParameter from loosely typed JSON, decoding each optional section separately
 * so that a missing, null or malformed section nulls only its own field. Each section is looked up
 * by key on the top-level object and decoded with the shared Gson instance on
 * ParcelableJsonElement.
 */
package com.pelneren.moss.common.bean.video

data class ParsedModelParameter(
    val videoParameter: VideoParameter?,
    val audioParameter: AudioParameter?,
    val imageParameter: ImageParameter?,
    val templateParameter: TemplateParameter?,
    val imageTemplateParameter: ImageTemplateParameter?,
    val toolParam: ToolParam?,
    val sourceFileID: String,
) {
    companion object {
        fun parse(raw: ParcelableJsonElement): ParsedModelParameter {
            // Input that is not a JSON object gives raw = null, so every section becomes null and
            // sourceFileID becomes empty.
            val raw = if (raw.isJsonObject()) raw.getAsJsonObject() else null

            return ParsedModelParameter(
                videoParameter = raw?.run {
                    // An absent key and a JSON null both skip Gson, and a decoding exception is
                    // caught and yields null, so a bad videoParameter leaves the other sections
                    // intact; each section below repeats this.
                    try { get("videoParameter")?.takeUnless { it.isJsonNull }?.let { ParcelableJsonElement.gson.fromJson(it, VideoParameter::class.java) } } catch (e: Exception) { null }
                },
                audioParameter = raw?.run {
                    try { get("audioParameter")?.takeUnless { it.isJsonNull }?.let { ParcelableJsonElement.gson.fromJson(it, AudioParameter::class.java) } } catch (e: Exception) { null }
                },
                imageParameter = raw?.run {
                    try { get("imageParameter")?.takeUnless { it.isJsonNull }?.let { ParcelableJsonElement.gson.fromJson(it, ImageParameter::class.java) } } catch (e: Exception) { null }
                },
                templateParameter = raw?.run {
                    try { get("templateParameter")?.takeUnless { it.isJsonNull }?.let { ParcelableJsonElement.gson.fromJson(it, TemplateParameter::class.java) } } catch (e: Exception) { null }
                },
                imageTemplateParameter = raw?.run {
                    try { get("imageTemplateParameter")?.takeUnless { it.isJsonNull }?.let { ParcelableJsonElement.gson.fromJson(it, ImageTemplateParameter::class.java) } } catch (e: Exception) { null }
                },
                toolParam = raw?.run {
                    // After toolParam, sourceFileID is kept only when it is a primitive, so a
                    // missing key, object or array ends as an empty string through orEmpty.
                    try { get("toolParam")?.takeUnless { it.isJsonNull }?.let { ParcelableJsonElement.gson.fromJson(it, ToolParam::class.java) } } catch (e: Exception) { null }
                },
                sourceFileID = raw?.run {
                    get("sourceFileID")?.takeIf { it.isJsonPrimitive }?.asString
                }.orEmpty()
            )
        }
    }
}
