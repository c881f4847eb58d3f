/*
 * Converts a ProactiveSharedMessage to and from one required String element, masterUserId.
 * serialize writes the shared UserSessionRoutes part and then masterUserId on every call.
 * deserialize reads elements until the decoder signals the end and sets bit 1 of a mask when
 * masterUserId arrives. It then passes the mask and the value to the constructor, so a route
 * decoded without that element reaches the constructor with mask 0 and a null value.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.ProactiveSharedMessage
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
object ProactiveSharedMessageSerializer : GeneratedSerializer<ProactiveSharedMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ProactiveSharedMessage", this, 1).apply {
        addElement("masterUserId", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun serialize(encoder: Encoder, value: ProactiveSharedMessage) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            // Comes first, so anything written for the shared UserSessionRoutes part precedes
            // masterUserId.
            UserSessionRoutes.`write$Self`(value, this, descriptor)
            encodeStringElement(descriptor, 0, value.masterUserId)
        }
    }

    override fun deserialize(decoder: Decoder): ProactiveSharedMessage {
        val descriptor = descriptor
        var bitMask0 = 0
        var local0: String? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        local0 = decodeStringElement(descriptor, 0); bitMask0 = bitMask0 or 1
                    }

                    // DECODE_DONE ends the loop; any index other than 0 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        return ProactiveSharedMessage(bitMask0, local0)
    }
}
