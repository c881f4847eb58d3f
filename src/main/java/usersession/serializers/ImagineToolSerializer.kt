/*
 * Serializes ImagineTool, whose single element, imagineId, is an optional nullable string. On
 * output the element is skipped when it is null and the format does not ask for defaults, so an
 * ImagineTool with no id can become an empty structure. On input an absent key leaves imagineId
 * null and the mask at 0.
 */
package usersession.serializers

import Ts.KSerializer
import Vs.SerialDescriptor
import Ws.CompositeDecoder
import Ws.Decoder
import Xs.GeneratedSerializer
import Xs.PluginGeneratedSerialDescriptor
import Xs.StringSerializer
import co.landero.luzia.core.navigation.usersession.ImagineTool
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import he.Encoder
import he.nullable
import kotlinx.serialization.UnknownFieldException

object ImagineToolSerializer : GeneratedSerializer<ImagineTool> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ImagineTool", this, 1)
            .apply {
                // true marks imagineId as optional, which is what lets serialize omit it.
                addElement("imagineId", true)
            }

    /**
     * The nullable wrapper lets childSerializers report that element 0 accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable)

    override fun serialize(
        encoder: Encoder,
        value: ImagineTool,
    ) {
        val output = encoder.beginStructure(descriptor)
        UserSessionRoutes.`write$Self`(value, output, descriptor)
        // Writes when the format wants default values encoded or when the id is non-null; with
        // imagineId null and defaults not forced, nothing is written for element 0.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.imagineId != null) {
            // Passes the plain StringSerializer, because the nullable encode call handles the null
            // case itself.
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.imagineId)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ImagineTool {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var imagineId: String? = null
        while (true) {
            when (val elementIndex = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // The current imagineId is handed to the decoder as the previous value for
                    // element 0, so a repeated key is decoded with the first occurrence's result
                    // available.
                    imagineId = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, imagineId)
                    seen = 1
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(descriptor)
        // The seen mask lets the constructor apply defaults for absent fields
        return ImagineTool(seen, imagineId)
    }
}
