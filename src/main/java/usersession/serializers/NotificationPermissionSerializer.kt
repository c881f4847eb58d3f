/*
 * Converts a NotificationPermissionRoute to and from a single required Boolean element, openChat.
 * serialize writes the shared UserSessionRoutes part and then openChat unconditionally, false
 * included, so the element always appears in encoded output. deserialize loops over element
 * indices until the decoder signals the end. It records openChat with bit 1 of a mask and passes
 * the mask and the value to the constructor.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.NotificationPermissionRoute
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
object NotificationPermissionSerializer : GeneratedSerializer<NotificationPermissionRoute> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.NotificationPermission", this, 1).apply {
        addElement("openChat", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer())
    }

    override fun serialize(encoder: Encoder, value: NotificationPermissionRoute) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            UserSessionRoutes.`write$Self`(value, this, descriptor)
            // No default check here, so openChat is written even when it is false.
            encodeBooleanElement(descriptor, 0, value.openChat)
        }
    }

    override fun deserialize(decoder: Decoder): NotificationPermissionRoute {
        val descriptor = descriptor
        var bitMask0 = 0
        // Stays false when openChat is absent from the input, and the mask then stays 0. The two
        // cases differ only by that bit.
        var local0 = false
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        local0 = decodeBooleanElement(descriptor, 0); bitMask0 = bitMask0 or 1
                    }

                    // DECODE_DONE ends the loop; any index other than 0 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        return NotificationPermissionRoute(bitMask0, local0)
    }
}
