/*
 * Maps ImagineToolResult to a structure with two required string elements, imagineId at index 0
 * and prompt at index 1. serialize runs UserSessionRoutes.write$Self first and then writes both
 * strings in index order. deserialize accepts the element indices in whatever order the decoder
 * reports them. It builds the result from a bit mask and the two strings, either of which may
 * still be null.
 */
package usersession.serializers

import Ts.KSerializer
import Vs.SerialDescriptor
import Ws.CompositeDecoder
import Ws.Decoder
import Xs.GeneratedSerializer
import Xs.PluginGeneratedSerialDescriptor
import Xs.StringSerializer
import co.landero.luzia.core.navigation.usersession.ImagineToolResult
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import he.Encoder
import kotlinx.serialization.UnknownFieldException

object ImagineToolResultSerializer : GeneratedSerializer<ImagineToolResult> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ImagineToolResult", this, 2)
            .apply {
                // Both elements are added with optional set to false, so neither has a default.
                addElement("imagineId", false)
                addElement("prompt", false)
            }

    /**
     * Two StringSerializer entries, matching elements 0 and 1 in order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

    override fun serialize(
        encoder: Encoder,
        value: ImagineToolResult,
    ) {
        val output = encoder.beginStructure(descriptor)
        UserSessionRoutes.`write$Self`(value, output, descriptor)
        output.encodeStringElement(descriptor, 0, value.imagineId)
        output.encodeStringElement(descriptor, 1, value.prompt)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ImagineToolResult {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        // Each stays null if its key never appears, and the mask then has that bit clear.
        var imagineId: String? = null
        var prompt: String? = null
        while (true) {
            when (val elementIndex = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    imagineId = input.decodeStringElement(descriptor, 0)
                    // Element 0 sets bit 1 and element 1 sets bit 2, so both present gives 3 and
                    // only prompt gives 2.
                    seen = seen or 1
                }
                1 -> {
                    prompt = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(descriptor)
        // The seen mask lets the constructor reject missing required fields
        return ImagineToolResult(seen, imagineId, prompt)
    }
}
