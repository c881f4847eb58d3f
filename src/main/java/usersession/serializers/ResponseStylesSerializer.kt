/*
 * Converts a ResponseStyles route to and from a structure whose only element, personalityId, is a
 * required string at index 0. The init block fixes the descriptor, and serialize, deserialize and
 * childSerializers all address the element by that index. serialize first passes the open encoder
 * to UserSessionRoutes.write$Self and then writes personalityId. deserialize gathers personalityId
 * with a bit mask of the elements read and hands both to the ResponseStyles constructor.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.ResponseStyles
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object ResponseStylesSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<ResponseStyles> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

    init {
        val serialDescriptor: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor =
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ResponseStyles",
                this,
                1
            ).apply {
                // false declares the element non-optional in the descriptor, unlike the single
                // elements of Settings, Signup and Vision, which are declared with true.
                this.addElement("personalityId", false)
            }
        this.descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            kotlinx.serialization.internal.StringSerializer,
        )
    }

    override fun serialize(encoder: Encoder, value: ResponseStyles) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        UserSessionRoutes.`write$Self`(
            value,
            compositeEncoder,
            descriptor
        )
        compositeEncoder.encodeStringElement(descriptor, 0, value.personalityId)
        // endStructure must follow the last element write, or the structure is left unclosed for
        // the format.
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ResponseStyles {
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
                    // If the index repeats, the later string replaces the earlier one, and the
                    // mask bit is simply set again.
                    personalityId = compositeDecoder.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                else -> {
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return ResponseStyles(
            personalityId = personalityId,
            seen1 = seenMask,
        )
    }
}
