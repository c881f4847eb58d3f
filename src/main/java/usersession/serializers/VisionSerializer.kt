/*
 * Converts a Vision route to and from a structure holding one optional boolean, openGallery, at
 * index 0. Both methods use the descriptor built in init. serialize gives the open encoder to
 * UserSessionRoutes.write$Self and then writes openGallery only if it is true or the format
 * encodes defaults. deserialize reads whatever elements the decoder reports and passes the value,
 * with a seen-element mask, to the constructor.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import co.landero.luzia.core.navigation.usersession.Vision
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object VisionSerializer : kotlinx.serialization.internal.GeneratedSerializer<Vision> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

    init {
        val serialDescriptor: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor =
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.Vision",
                this,
                1
            ).apply {
                this.addElement("openGallery", true)
            }
        this.descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            kotlinx.serialization.internal.BooleanSerializer,
        )
    }

    override fun serialize(encoder: Encoder, value: Vision) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        UserSessionRoutes.`write$Self`(
            value,
            compositeEncoder,
            descriptor
        )
        // The element is optional: it is only written when it differs from its default.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.openGallery) {
            // For example, openGallery true is always written, while openGallery false is written
            // only when shouldEncodeElementDefault returns true.
            compositeEncoder.encodeBooleanElement(descriptor, 0, value.openGallery)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Vision {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var readMore = true
        // Bit mask of the elements that were read.
        var seenMask = 0
        // false is used when openGallery is missing from the input, mirroring the omission on
        // output.
        var openGallery = false
        while (readMore) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    readMore = false
                }

                0 -> {
                    openGallery = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    // Bit 0 set means openGallery came from the input. A decoded false still sets
                    // it, unlike an omitted element.
                    seenMask = seenMask or 1
                }

                else -> {
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return Vision(
            openGallery = openGallery,
            seen1 = seenMask,
        )
    }
}
