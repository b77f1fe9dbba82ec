/*
 * Picks a deserializer for a JSON animated number based on its shape. A bare primitive uses
 * PrimitiveBindingSerializer, and an object whose "sid" Placement.isEnabled accepts becomes a
 * Reference. Any other element falls to the "k" field and the "a" flag, which decide between
 * keyframes and a constant.
 */
package keyframe

import animation.Placement
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object AnimatedNumberSerializer : JsonContentPolymorphicSerializer<BaseBinding>(BaseBinding::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<BaseBinding> =
        when {
            element is JsonPrimitive -> PrimitiveBindingSerializer
            element is JsonObject && Placement.isEnabled(element["sid"]) ->
                BaseBinding.Reference.serializer()

            else -> {
                // jsonObject throws for a non-object element such as an array, and an object
                // without "k" raises IllegalArgumentException.
                val keys = element.jsonObject["k"] ?: throw IllegalArgumentException("Illegal animated number encoding: $element")
                // Only an integer 1 counts as animated; a value of 0, a missing "a" or a
                // non-numeric "a" does not.
                val animated = element.jsonObject["a"]?.jsonPrimitive?.intOrNull == 1

                when {
                    animated -> BaseBinding.Keyframes.serializer()
                    keys is JsonObject -> BaseBinding.Keyframes.serializer()
                    // An array "k" chooses Keyframes only when its first item is an object, so [0,
                    // 1] stays Constant; first() throws on an empty array.
                    keys is JsonArray && keys.first() is JsonObject -> BaseBinding.Keyframes.serializer()
                    else -> BaseBinding.Constant.serializer()
                }
            }
        }
}
