/*
 * Converts the GetStreamChangeImage route to and from a structure of two required strings,
 * channelId and url. The descriptor assigns their names and indexes, and childSerializers lists a
 * string serializer for each. Serialize writes them at those same indexes. Deserialize collects
 * them in any order until the format reports the end, then constructs the route or throws for
 * whichever element is absent.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GetStreamChangeImageRouteSerializer : GeneratedSerializer<UserSessionRoutes.GetStreamChangeImage> {
    /**
     * channelId takes index 0 and url index 1. Both are required, and serialize and deserialize
     * hard-code these same indexes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.GetStreamChangeImage", this, 2).apply {
        addElement("channelId", false)
        addElement("url", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
    )

    override fun serialize(encoder: Encoder, value: UserSessionRoutes.GetStreamChangeImage) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.channelId)
            encodeStringElement(descriptor, 1, value.url)
        }
    }

    /**
     * For input listing url before channelId, decodeElementIndex yields 1, then 0, then
     * DECODE_DONE. Both locals are set before the loop breaks. A repeated element keeps its last
     * value.
     */
    override fun deserialize(decoder: Decoder): UserSessionRoutes.GetStreamChangeImage = decoder.decodeStructure(descriptor) {
        var channelId: String? = null
        var url: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> channelId = decodeStringElement(descriptor, index)
                1 -> url = decodeStringElement(descriptor, index)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // channelId is checked before url, so when both are missing the exception names channelId.
        UserSessionRoutes.GetStreamChangeImage(
            channelId = channelId ?: throw MissingFieldException("channelId", descriptor.serialName),
            url = url ?: throw MissingFieldException("url", descriptor.serialName),
        )
    }
}
