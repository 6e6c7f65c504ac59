/*
 * Serializes any value as a two-element structure: the serial name of the serializer chosen for
 * the value, then the value encoded with that serializer. findSerializerOrNull looks the value up
 * in the encoder's serializers module under rootClass and gives null when nothing is registered
 * there.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Encoder

abstract class TypeTaggedSerializer :
    KSerializer<Any> {
    // Writes the concrete serializer's name at index 0 and the value at index 1.
    final override fun serialize(
        encoder: Encoder,
        value: Any
    ) {
        val serializer = resolveSerializer(encoder, value)
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(
            descriptor,
            0,
            serializer.descriptor.serialName
        )
        composite.encodeSerializableElement(
            descriptor,
            1,
            serializer,
            value
        )
        composite.endStructure(descriptor)
    }

    open fun findSerializerOrNull(
        encoder: Encoder,
        value: Any
    ): SerializationStrategy<Any>? = encoder.serializersModule.getPolymorphic(rootClass, value)

    abstract val rootClass: KClass<Any>
}
