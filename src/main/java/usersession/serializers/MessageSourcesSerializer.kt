/*
 * Handles MessageSources as a structure whose single required element, payload, is a string.
 * serialize runs UserSessionRoutes.write$Self and writes payload at index 0 between beginStructure
 * and endStructure. deserialize reads until DECODE_DONE and gives the constructor the payload with
 * a mask that is 1 when it was read and 0 otherwise.
 */
package usersession.serializers

import Ts.KSerializer
import Vs.SerialDescriptor
import Ws.CompositeDecoder
import Ws.Decoder
import Xs.GeneratedSerializer
import Xs.PluginGeneratedSerialDescriptor
import Xs.StringSerializer
import co.landero.luzia.core.navigation.usersession.MessageSources
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import he.Encoder
import kotlinx.serialization.UnknownFieldException

object MessageSourcesSerializer : GeneratedSerializer<MessageSources> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.MessageSources", this, 1)
            .apply {
                // Marked required, so payload is never skipped on output.
                addElement("payload", false)
            }

    /**
     * A single StringSerializer matching element 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun serialize(
        encoder: Encoder,
        value: MessageSources,
    ) {
        val output = encoder.beginStructure(descriptor)
        UserSessionRoutes.`write$Self`(value, output, descriptor)
        output.encodeStringElement(descriptor, 0, value.payload)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MessageSources {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        // Null until element 0 is decoded; an input with no payload key leaves it null with seen
        // at 0.
        var payload: String? = null
        while (true) {
            when (val elementIndex = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    payload = input.decodeStringElement(descriptor, 0)
                    seen = 1
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // Closes the structure only after DECODE_DONE, pairing with the beginStructure call above.
        input.endStructure(descriptor)
        // The seen mask lets the constructor reject missing required fields
        return MessageSources(seen, payload)
    }
}
