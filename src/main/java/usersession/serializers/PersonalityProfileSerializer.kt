/*
 * Converts a PersonalityProfile to and from two required elements: personalityId, a String at
 * index 0, and isLannoTor, a Boolean at index 1. serialize writes the shared UserSessionRoutes
 * part and then both elements on every call, with no skipping of defaults. deserialize reads
 * elements in any order into locals, sets one mask bit per element read, and builds the result
 * from them. The indices in the descriptor, in childSerializers and in both methods must stay
 * aligned.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.PersonalityProfile
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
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
object PersonalityProfileSerializer : GeneratedSerializer<PersonalityProfile> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.PersonalityProfile",
        this,
        2
    ).apply {
        addElement("personalityId", isOptional = false)
        addElement("isLannoTor", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), Boolean.serializer())
    }

    override fun serialize(encoder: Encoder, value: PersonalityProfile) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            // Runs before the elements, so any shared output precedes personalityId.
            UserSessionRoutes.`write$Self`(value, this, descriptor)
            encodeStringElement(descriptor, 0, value.personalityId)
            encodeBooleanElement(descriptor, 1, value.isLannoTor)
        }
    }

    override fun deserialize(decoder: Decoder): PersonalityProfile {
        val descriptor = descriptor
        // Bit 1 marks personalityId and bit 2 marks isLannoTor; input with both gives 3.
        var bitMask0 = 0
        // Stays null when personalityId is missing, with bit 1 of the mask clear.
        var local0: String? = null
        // A placeholder until decoding; only bit 1 shows whether isLannoTor was actually read.
        var local1 = false
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        local0 = decodeStringElement(descriptor, 0); bitMask0 = bitMask0 or 1
                    }

                    1 -> {
                        local1 = decodeBooleanElement(descriptor, 1); bitMask0 = bitMask0 or 0x00000002
                    }

                    // DECODE_DONE ends the loop; an index other than 0 or 1 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // This constructor takes the String before the mask, unlike the other routes here, so the
        // argument positions must follow its own signature.
        return PersonalityProfile(local0, bitMask0, local1)
    }
}
