/*
 * Converts a ResponseStylesModal to and from a structure with one required string element,
 * personalityId, at index 0. Both directions use the single descriptor built in init, and each
 * must open and close a structure around its element work. Serialization lets
 * UserSessionRoutes.write$Self write into the open structure before personalityId. Deserialization
 * reads elements until the decoder signals the end, then builds the modal from the value and a
 * mask of which elements appeared.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.ResponseStylesModal
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object ResponseStylesModalSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<ResponseStylesModal> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

    init {
        // Passing this object ties the descriptor to this serializer, and the count 1 must equal
        // the number of addElement calls.
        val serialDescriptor: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor =
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ResponseStylesModal",
                this,
                1
            ).apply {
                this.addElement("personalityId", false)
            }
        this.descriptor = serialDescriptor
    }

    /**
     * Index 0 of this array is the serializer for personalityId, matching the descriptor's element
     * order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            kotlinx.serialization.internal.StringSerializer,
        )
    }

    override fun serialize(encoder: Encoder, value: ResponseStylesModal) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        UserSessionRoutes.`write$Self`(
            value,
            compositeEncoder,
            descriptor
        )
        compositeEncoder.encodeStringElement(descriptor, 0, value.personalityId)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ResponseStylesModal {
        var personalityId: String? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        var readMore = 1
        // Bit mask of the elements that were read.
        var seenMask = 0
        while (readMore != 0) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    readMore = 0
                }

                0 -> {
                    personalityId = compositeDecoder.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                else -> {
                    // Any index the decoder returns other than -1 or 0 aborts decoding with
                    // UnknownFieldException.
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return ResponseStylesModal(
            personalityId = personalityId,
            seen1 = seenMask,
        )
    }
}
