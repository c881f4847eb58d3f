/*
 * Encodes and decodes NotificationPermission as a structure with a single boolean element,
 * openChat, at index 0. Decoding reads element indices until DECODE_DONE, records in a bitmask
 * whether openChat arrived, and passes the mask together with the value to the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.navigation2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for the [NotificationPermission] route. */
object NotificationPermissionSerializer : GeneratedSerializer<NotificationPermission> {
    /**
     * The element count of 1 must match the single addElement call and the single child
     * serializer.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "co.landero.luzia.ui.activity.auth.navigation.AuthNavigation.NotificationPermission", this, 1
    ).apply {
        // Passing false marks openChat as not optional in the descriptor.
        addElement("openChat", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer)

    override fun serialize(encoder: Encoder, value: NotificationPermission) {
        val out = encoder.beginStructure(descriptor)
        out.encodeBooleanElement(descriptor, 0, value.openChat)
        out.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): NotificationPermission {
        val inp = decoder.beginStructure(descriptor)
        // Bit 0 is set only when openChat is decoded; if the input lacks it, the mask stays 0 and
        // openChat keeps false.
        var seenMask = 0
        var openChat = false
        loop@ while (true) {
            // Any index other than 0 throws UnknownFieldException, so an unexpected field fails
            // the whole decode.
            when (val i = inp.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    openChat = inp.decodeBooleanElement(descriptor, 0)
                    seenMask = 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure is called only after DECODE_DONE.
        inp.endStructure(descriptor)
        @Suppress("DEPRECATION_ERROR")
        return NotificationPermission(seenMask, openChat)
    }
}
