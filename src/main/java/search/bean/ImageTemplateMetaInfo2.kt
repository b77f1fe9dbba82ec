/*
 * Holds an image template's ID, name, description and optional media list, and converts it to and
 * from any kotlinx.serialization format through a hand-built serializer. The companion's lazy
 * array supplies the list serializer for element 3. The descriptor reaches it through
 * childSerializers(), and the encode and decode paths read it directly. serialize opens a
 * structure, hands field writing to writeSelf and closes it. deserialize reads elements either in
 * fixed order or by index and fills absent strings with empty strings.
 */
package search.bean

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@Serializable(with = ImageTemplateMetaInfo2.ImageTemplateMetaInfoSerializer::class)
data class ImageTemplateMetaInfo2 (
    @SerialName("templateID")
    val templateID: String = "",
    @SerialName("templateName")
    val templateName: String = "",
    @SerialName("desc")
    val desc: String = "",
    @SerialName("mediaInfoList")
    val mediaInfoList: List<TemplateMediaInfo>? = null,
) {
    companion object {

        const val stableSize: Int = 8

        /**
         * Indexed by element position, but only slot 3 is filled, because the three String
         * elements use String.serializer() directly, so reading slots 0 to 2 with !! would throw.
         * PUBLICATION mode lets concurrent first reads each run the initializer, but every caller
         * then sees the single value that was published.
         */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(4).apply {
            set(3, lazy(LazyThreadSafetyMode.PUBLICATION, { ListSerializer(TemplateMediaInfo.serializer()) }))
        }
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    object ImageTemplateMetaInfoSerializer : GeneratedSerializer<ImageTemplateMetaInfo2> {

        const val stableSize: Int = 8

        /**
         * Declares four elements at indices 0 to 3, the same indices writeSelf and deserialize
         * pass to the encoder and decoder. All four are optional, so an input may leave any of
         * them out.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("com.garsaren.galdelin.compose.search.bean.ImageTemplateMetaInfo") {
                    element("templateID", String.serializer().descriptor, isOptional = true)
                    element("templateName", String.serializer().descriptor, isOptional = true)
                    element("desc", String.serializer().descriptor, isOptional = true)
                    // Goes through childSerializers(), which wraps the list serializer in
                    // .nullable, so the descriptor marks mediaInfoList as nullable.
                    element("mediaInfoList", childSerializers()[3].descriptor, isOptional = true)
                }

        /**
         * Writes each property only if it differs from its constructor default or the format asks
         * for defaults. For example, with defaults off, a value whose desc is "" produces no desc
         * entry, and a null mediaInfoList is omitted.
         */
        fun writeSelf(self: ImageTemplateMetaInfo2, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val local_serializers = ImageTemplateMetaInfo2.childSerializers

            if ((output.shouldEncodeElementDefault(serialDesc, 0) || self.templateID != ""))
                output.encodeStringElement(serialDesc, 0, self.templateID)
            if ((output.shouldEncodeElementDefault(serialDesc, 1) || self.templateName != ""))
                output.encodeStringElement(serialDesc, 1, self.templateName)
            if ((output.shouldEncodeElementDefault(serialDesc, 2) || self.desc != ""))
                output.encodeStringElement(serialDesc, 2, self.desc)
            if ((output.shouldEncodeElementDefault(serialDesc, 3) || self.mediaInfoList != null))
                // The unchecked cast reuses the lazily built ListSerializer from the companion
                // slot. The nullable variant of the call lets a null list be written when defaults
                // are encoded.
                output.encodeNullableSerializableElement(
                    serialDesc,
                    3,
                    local_serializers[3]!!.value as KSerializer<List<TemplateMediaInfo>?>,
                    self.mediaInfoList
                )
        }

        /**
         * Returns serializers in element order, with the list serializer made nullable to match
         * the nullable property.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer(),
                String.serializer(),
                String.serializer(),
                (ImageTemplateMetaInfo2.childSerializers[3]!!.value as KSerializer<List<TemplateMediaInfo>>).nullable,
            )
        }

        override fun deserialize(decoder: Decoder): ImageTemplateMetaInfo2 {
            val serialDesc: SerialDescriptor = descriptor
            val decoder_0: CompositeDecoder = decoder.beginStructure(serialDesc)
            val local_serializers: Array<Lazy<KSerializer<*>>?> = ImageTemplateMetaInfo2.childSerializers
            var loop_label = true
            var input_seen_0 = 0
            var local_templateID: String? = null
            var local_templateName: String? = null
            var local_desc: String? = null
            var local_mediaInfoList: List<TemplateMediaInfo>? = null
            // When the decoder promises every element in declared order, all four are read without
            // index lookups. The seen mask is then set to 15, which is bits 1, 2, 4 and 8
            // together.
            if (decoder_0.decodeSequentially()) {
                local_templateID = decoder_0.decodeStringElement(serialDesc, 0)
                local_templateName = decoder_0.decodeStringElement(serialDesc, 1)
                local_desc = decoder_0.decodeStringElement(serialDesc, 2)
                local_mediaInfoList = decoder_0.decodeNullableSerializableElement(
                    serialDesc,
                    3,
                    local_serializers[3]!!.value as KSerializer<List<TemplateMediaInfo>?>,
                    null
                )
                input_seen_0 = 15
            } else {
                // Otherwise elements may arrive in any order and any subset. decodeElementIndex
                // returns -1 once the structure is exhausted, which ends the loop, and an index
                // above 3 throws.
                while (loop_label) {
                    when (val index: Int = decoder_0.decodeElementIndex(serialDesc)) {
                        -1 -> loop_label = false
                        0 -> {
                            local_templateID = decoder_0.decodeStringElement(serialDesc, 0)
                            input_seen_0 = input_seen_0 or 1
                        }
                        1 -> {
                            local_templateName = decoder_0.decodeStringElement(serialDesc, 1)
                            input_seen_0 = input_seen_0 or 2
                        }
                        2 -> {
                            local_desc = decoder_0.decodeStringElement(serialDesc, 2)
                            input_seen_0 = input_seen_0 or 4
                        }
                        // The list read so far is passed as the previous value, so a repeated
                        // mediaInfoList entry is decoded with the earlier list available to the
                        // decoder.
                        3 -> {
                            local_mediaInfoList =
                                decoder_0.decodeNullableSerializableElement(
                                    serialDesc,
                                    3,
                                    local_serializers[3]!!.value as KSerializer<List<TemplateMediaInfo>?>,
                                    local_mediaInfoList
                                )
                            input_seen_0 = input_seen_0 or 8
                        }
                        else -> throw SerializationException("Unknown index $index")
                    }
                }
            }
            // endStructure has to follow the last read so the decoder can finish the structure
            // before the object is built.
            decoder_0.endStructure(serialDesc)
            // Elements never read leave their locals null, so the strings fall back to "" and the
            // list stays null. These are the same values as the constructor defaults.
            return ImageTemplateMetaInfo2(local_templateID ?: "", local_templateName ?: "", local_desc ?: "", local_mediaInfoList)
        }

        override fun serialize(encoder: Encoder, value: ImageTemplateMetaInfo2) {
            val serialDesc: SerialDescriptor = descriptor
            val encoder_0: CompositeEncoder = encoder.beginStructure(serialDesc)
            writeSelf(value, encoder_0, serialDesc)
            encoder_0.endStructure(serialDesc)
        }

    }

}
