/*
 * Converts a CameraRoute to and from a structured encoding with three elements: toolId, analysis
 * and openGallery, at indices 0 to 2. The descriptor fixes those names and indices, and
 * childSerializers lists the element serializers in the same order. serialize and deserialize
 * address each element by that index, so all four must change together. Encoding writes the shared
 * UserSessionRoutes part first and then the elements. Decoding takes elements in whatever order
 * the format yields them, records each in a bit mask, and passes the mask and the values to the
 * CameraRoute constructor.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.camera.CameraAnalysisModel
import co.landero.luzia.core.navigation.usersession.CameraRoute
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
object CameraSerializer : GeneratedSerializer<CameraRoute> {
    /**
     * The serial name and the element names and indices make up the encoded shape, so renaming or
     * reordering them changes what existing encoded routes decode into.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.Camera",
        this,
        3
    ).apply {
        addElement("toolId", isOptional = false)
        addElement("analysis", isOptional = false)
        addElement("openGallery", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entry 0 is a nullable String, which lets toolId be null; analysis uses whatever
        // serializer sits at index 1 of CameraRoute.serializers.
        return arrayOf(
            String.serializer().nullable,
            CameraRoute.serializers[1],
            Boolean.serializer()
        )
    }

    override fun serialize(encoder: Encoder, value: CameraRoute) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            // Runs before the elements, so anything UserSessionRoutes writes for the shared part
            // comes ahead of toolId.
            UserSessionRoutes.`write$Self`(value, this, descriptor)
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.toolId)
            encodeSerializableElement(
                descriptor,
                1,
                CameraRoute.serializers[1],
                value.analysis
            )
            // A false openGallery is left out unless the format asks for defaults; for example,
            // false with defaults off writes nothing for index 2, while true is always written.
            if (shouldEncodeElementDefault(descriptor, 2) || value.openGallery) {
                encodeBooleanElement(descriptor, 2, value.openGallery)
            }
        }
    }

    override fun deserialize(decoder: Decoder): CameraRoute {
        val descriptor = descriptor
        // Bit n is set when element n is decoded: toolId 1, analysis 2, openGallery 4. Input with
        // only toolId and analysis gives 1 or 2, which is 3, and openGallery keeps its false start
        // value.
        var bitMask0 = 0
        var local0: String? = null
        var local1: CameraAnalysisModel? = null
        var local2 = false
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        local0 =
                            decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                        bitMask0 = bitMask0 or 1
                    }

                    1 -> {
                        // The current local1 is passed as the previous value, and the assignment
                        // keeps the last one read if analysis appears twice.
                        local1 = decodeSerializableElement(
                            descriptor,
                            1,
                            CameraRoute.serializers[1],
                            local1
                        ); bitMask0 = bitMask0 or 0x00000002
                    }

                    2 -> {
                        local2 = decodeBooleanElement(descriptor, 2); bitMask0 = bitMask0 or 0x00000004
                    }

                    // DECODE_DONE ends the loop; any index above 2 throws UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        return CameraRoute(bitMask0, local0, local1, local2)
    }
}
