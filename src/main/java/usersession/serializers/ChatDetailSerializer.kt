/*
 * Converts a ChatDetailRoute to and from four elements: personalityId, highlightId, isLannoTor and
 * openKeyboardOnLaunch, at indices 0 to 3. descriptor, childSerializers, serialize and deserialize
 * share those indices, so an element that is added or moved must change in all four. serialize
 * writes the shared UserSessionRoutes part, then always writes personalityId and isLannoTor. It
 * writes the other two only when they are not null or false, or when the format asks for defaults.
 * deserialize gathers values in any order with one presence bit per index, then passes the mask
 * and the values to the constructor.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.ChatDetailRoute
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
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
object ChatDetailSerializer : GeneratedSerializer<ChatDetailRoute> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ChatDetail", this, 4).apply {
        addElement("personalityId", isOptional = false)
        addElement("highlightId", isOptional = true)
        addElement("isLannoTor", isOptional = false)
        addElement("openKeyboardOnLaunch", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index order: personalityId 0, highlightId 1 as a nullable Long, isLannoTor 2,
        // openKeyboardOnLaunch 3.
        return arrayOf(
            String.serializer(),
            Long.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer()
        )
    }

    override fun serialize(encoder: Encoder, value: ChatDetailRoute) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            // Called first, so the shared part is written ahead of personalityId.
            UserSessionRoutes.`write$Self`(value, this, descriptor)
            encodeStringElement(descriptor, 0, value.personalityId)
            // A null highlightId is skipped unless defaults are requested; a non-null value such
            // as 42 is always written.
            if (shouldEncodeElementDefault(descriptor, 1) || value.highlightId != null) {
                encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.highlightId)
            }
            encodeBooleanElement(descriptor, 2, value.isLannoTor)
            // openKeyboardOnLaunch is written only when it is true or when the format requests
            // defaults, so false is normally omitted.
            if (shouldEncodeElementDefault(descriptor, 3) || value.openKeyboardOnLaunch) {
                encodeBooleanElement(descriptor, 3, value.openKeyboardOnLaunch)
            }
        }
    }

    override fun deserialize(decoder: Decoder): ChatDetailRoute {
        val descriptor = descriptor
        // Bits 1, 2, 4 and 8 mark indices 0 to 3. Input holding only personalityId and isLannoTor
        // yields 1 or 4, which is 5.
        var bitMask0 = 0
        // The locals are numbered by type, not index: local0 and local1 hold the two booleans for
        // indices 2 and 3, local2 the String and local3 the Long.
        var local0 = false
        var local1 = false
        var local2: String? = null
        var local3: Long? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        local2 = decodeStringElement(descriptor, 0); bitMask0 = bitMask0 or 1
                    }

                    1 -> {
                        local3 =
                            decodeNullableSerializableElement(descriptor, 1, Long.serializer(), local3)
                        bitMask0 = bitMask0 or 2
                    }

                    2 -> {
                        local0 = decodeBooleanElement(descriptor, 2); bitMask0 = bitMask0 or 0x00000004
                    }

                    3 -> {
                        local1 = decodeBooleanElement(descriptor, 3); bitMask0 = bitMask0 or 0x00000008
                    }

                    // DECODE_DONE ends the loop; an index above 3 throws UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Arguments follow the constructor order, personalityId, highlightId, isLannoTor,
        // openKeyboardOnLaunch, not the local numbering.
        return ChatDetailRoute(bitMask0, local2, local3, local0, local1)
    }
}
