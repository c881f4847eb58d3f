/*
 * Serializes NewChat as a required purpose element of type NewChatPurpose and an optional list of
 * strings, messagesToShare. Each element is handled by the matching entry of NewChat.serializers.
 * serialize writes UserSessionRoutes.write$Self, then purpose, then the list, unless the list is
 * empty and the format skips defaults. deserialize reads both elements in any order and returns
 * them with a two-bit presence mask.
 */
package usersession.serializers

import Ts.KSerializer
import Vs.SerialDescriptor
import Ws.CompositeDecoder
import Ws.Decoder
import Xs.GeneratedSerializer
import Xs.PluginGeneratedSerialDescriptor
import co.landero.luzia.core.navigation.usersession.NewChat
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import he.Encoder
import kotlinx.serialization.UnknownFieldException

object NewChatSerializer : GeneratedSerializer<NewChat> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.NewChat", this, 2)
            .apply {
                addElement("purpose", false)
                // true makes messagesToShare optional, which is what allows serialize to drop an
                // empty list.
                addElement("messagesToShare", true)
            }

    /**
     * Entries 0 and 1 are the same NewChat.serializers lookups used for purpose and
     * messagesToShare below, so the index order must stay aligned.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(NewChat.serializers[0], NewChat.serializers[1])

    override fun serialize(
        encoder: Encoder,
        value: NewChat,
    ) {
        val output = encoder.beginStructure(descriptor)
        UserSessionRoutes.`write$Self`(value, output, descriptor)
        output.encodeSerializableElement(descriptor, 0, NewChat.serializers[0], value.purpose)
        // Compares by list equality against an empty list, so listOf() is omitted while
        // listOf("a") is written; forcing defaults writes both.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.messagesToShare != emptyList<String>()) {
            output.encodeSerializableElement(descriptor, 1, NewChat.serializers[1], value.messagesToShare)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): NewChat {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var purpose: NewChatPurpose? = null
        // Stays null when the key is missing; bit 2 then stays clear, so purpose alone yields a
        // mask of 1.
        var messagesToShare: List<String>? = null
        while (true) {
            when (val elementIndex = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    purpose = input.decodeSerializableElement(descriptor, 0, NewChat.serializers[0], purpose)
                    seen = seen or 1
                }
                1 -> {
                    // The list decoded so far, or null, is passed as the previous value for
                    // element 1.
                    messagesToShare = input.decodeSerializableElement(descriptor, 1, NewChat.serializers[1], messagesToShare)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(descriptor)
        // The seen mask lets the constructor apply defaults and reject missing required fields
        return NewChat(seen, purpose, messagesToShare)
    }
}
