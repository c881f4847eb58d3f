/*
 * Converts a NewGroup route to and from two elements: screenSource at index 0 and messagesToShare
 * at index 1. Each element uses the serializer at the matching position of NewGroup.serializers.
 * serialize writes the shared UserSessionRoutes part, then screenSource, then the message list
 * unless the list is empty and defaults are off. deserialize collects the elements in any order,
 * tracks which ones arrived in a bit mask, and hands the mask and the values to the NewGroup
 * constructor.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.NewGroup
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import co.landero.luzia.core.navigation.usersession.model.NewGroupScreenSource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(InternalSerializationApi::class)
object NewGroupSerializer : GeneratedSerializer<NewGroup> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.NewGroup",
        this,
        2
    ).apply {
        addElement("screenSource", isOptional = false)
        addElement("messagesToShare", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each entry must line up with its descriptor index, because serialize and deserialize use
        // the same positions of NewGroup.serializers.
        return arrayOf(NewGroup.serializers[0], NewGroup.serializers[1])
    }

    override fun serialize(encoder: Encoder, value: NewGroup) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            UserSessionRoutes.`write$Self`(value, this, descriptor)
            encodeSerializableElement(descriptor, 0, NewGroup.serializers[0], value.screenSource)
            // The default empty list is only written when defaults are requested
            if (shouldEncodeElementDefault(descriptor, 1) || value.messagesToShare != emptyList<String>()) {
                // The check uses list equality, so any empty list counts as the default, whatever
                // its implementation; a list with even one message is always written.
                encodeSerializableElement(
                    descriptor,
                    1,
                    NewGroup.serializers[1],
                    value.messagesToShare
                )
            }
        }
    }

    override fun deserialize(decoder: Decoder): NewGroup {
        val descriptor = descriptor
        // Bit 1 marks screenSource and bit 2 marks messagesToShare. Input without the message list
        // yields 1 and leaves local1 null.
        var bitMask0 = 0
        var local0: NewGroupScreenSource? = null
        var local1: List<String>? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        local0 = decodeSerializableElement(descriptor, 0, NewGroup.serializers[0], local0); bitMask0 = bitMask0 or 1
                    }

                    1 -> {
                        local1 = decodeSerializableElement(descriptor, 1, NewGroup.serializers[1], local1); bitMask0 = bitMask0 or 0x00000002
                    }

                    // Ends the loop on DECODE_DONE; an index other than 0 or 1 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        return NewGroup(bitMask0, local0, local1)
    }
}
