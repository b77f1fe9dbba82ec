/*
 * Holds a start offset and a length, both defaulting to 0, and serializes them through a
 * hand-written GeneratedSerializer whose descriptor lists start as element 0 and length as element
 * 1. serialize writes each Int only when it is non-zero or the format requests defaults.
 * deserialize reads the values back either in fixed order or by index, and any it does not read
 * stay at 0.
 */
package search.bean

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@Serializable(with = MatchPos.MatchPosSerializer::class)
data class MatchPos (
    @SerialName("start")
    val start: Int = 0,
    @SerialName("length")
    val length: Int = 0,
) {
    companion object {

        const val stableSize: Int = 0
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    object MatchPosSerializer : GeneratedSerializer<MatchPos> {

        const val stableSize: Int = 8

        /**
         * Both elements are optional, so an input with neither key decodes to MatchPos(0, 0).
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("com.garsaren.galdelin.compose.search.bean.MatchPos") {
                    element("start", Int.serializer().descriptor, isOptional = true)
                    element("length", Int.serializer().descriptor, isOptional = true)
                }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                Int.serializer(),
                Int.serializer(),
            )
        }

        override fun deserialize(decoder: Decoder): MatchPos {
            val serialDesc: SerialDescriptor = descriptor
            val decoder_0: CompositeDecoder = decoder.beginStructure(serialDesc)
            var loop_label = true
            var input_seen_0 = 0
            var local_start = 0
            var local_length = 0
            // Sequential decoding reads both Ints in declared order. The mask 3 sets bits 1 and 2,
            // one bit per element.
            if (decoder_0.decodeSequentially()) {
                local_start = decoder_0.decodeIntElement(serialDesc, 0)
                local_length = decoder_0.decodeIntElement(serialDesc, 1)
                input_seen_0 = 3
            } else {
                // On the by-index path, each index updates its local and ORs in its bit. For
                // example, reading only length gives mask 2 and leaves start at 0. An index of -1
                // ends the loop, and any index above 1 throws.
                while (loop_label) {
                    when (val index: Int = decoder_0.decodeElementIndex(serialDesc)) {
                        -1 -> loop_label = false
                        0 -> {
                            local_start = decoder_0.decodeIntElement(serialDesc, 0)
                            input_seen_0 = input_seen_0 or 0x000000001
                        }
                        1 -> {
                            local_length = decoder_0.decodeIntElement(serialDesc, 1)
                            input_seen_0 = input_seen_0 or 0x000000002
                        }
                        else -> throw SerializationException("Unknown index $index")
                    }
                }
            }
            decoder_0.endStructure(serialDesc)
            return MatchPos(local_start, local_length)
        }

        override fun serialize(encoder: Encoder, value: MatchPos) {
            val serialDesc: SerialDescriptor = descriptor
            val encoder_0: CompositeEncoder = encoder.beginStructure(serialDesc)
            // Because zeros are skipped, MatchPos(5, 0) writes only start when defaults are off.
            // Decoding restores length as 0, so the round trip keeps the value.
            if ((encoder_0.shouldEncodeElementDefault(serialDesc, 0) || value.start != 0))
                encoder_0.encodeIntElement(serialDesc, 0, value.start)
            if ((encoder_0.shouldEncodeElementDefault(serialDesc, 1) || value.length != 0))
                encoder_0.encodeIntElement(serialDesc, 1, value.length)
            encoder_0.endStructure(serialDesc)
        }
    }
}
