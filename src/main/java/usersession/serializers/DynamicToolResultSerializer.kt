/*
 * Converts a DynamicToolResultRoute to and from a structure with one required string element,
 * configContent, for kotlinx.serialization formats. The init block builds the descriptor once, and
 * serialize and deserialize both open and close a structure on it. Element index 0 in the
 * descriptor, in childSerializers and in both methods must all refer to configContent. Serializing
 * lets UserSessionRoutes.write$Self write into the open structure before configContent is added.
 * Deserializing collects the element and a bit mask of what was seen, then passes both to the
 * route's constructor.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.DynamicToolResultRoute
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object DynamicToolResultSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<DynamicToolResultRoute> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

    init {
        // The element count 1 must match the single addElement call below, and false marks
        // configContent as required rather than defaulted.
        val serialDescriptor: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor =
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.DynamicToolResult",
                this,
                1
            ).apply {
                this.addElement("configContent", false)
            }
        this.descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            kotlinx.serialization.internal.StringSerializer,
        )
    }

    override fun serialize(encoder: Encoder, value: DynamicToolResultRoute) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // write$Self is called before element 0, so anything it writes comes before configContent
        // in the output.
        UserSessionRoutes.`write$Self`(
            value,
            compositeEncoder,
            descriptor
        )
        compositeEncoder.encodeStringElement(descriptor, 0, value.configContent)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DynamicToolResultRoute {
        var configContent: String? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        var readMore = 1
        // Bit mask of the elements that were read.
        var seenMask = 0
        // Loops until the decoder reports -1, meaning no elements remain. An input with no
        // elements leaves configContent null and the mask at 0.
        while (readMore != 0) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    readMore = 0
                }

                0 -> {
                    configContent = compositeDecoder.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                else -> {
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return DynamicToolResultRoute(
            configContent = configContent,
            seen1 = seenMask,
        )
    }
}
