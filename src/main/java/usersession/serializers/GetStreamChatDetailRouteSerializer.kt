/*
 * Converts the GetStreamChatDetail route to and from a structure with one required string element,
 * channelId, at index 0. The descriptor, the single entry in childSerializers, and the index used
 * by serialize and deserialize must stay in step. Decoding accepts only index 0 or the end marker,
 * and any other index aborts with UnknownFieldException.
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
object GetStreamChatDetailRouteSerializer : GeneratedSerializer<UserSessionRoutes.GetStreamChatDetail> {
    /**
     * The false flag marks channelId as not optional, so it is expected in every encoded route.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.GetStreamChatDetail", this, 1).apply {
        addElement("channelId", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
    )

    override fun serialize(encoder: Encoder, value: UserSessionRoutes.GetStreamChatDetail) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.channelId)
        }
    }

    /**
     * The loop keeps reading until DECODE_DONE. For input containing only channelId, it sees index
     * 0, stores the string, then breaks. For an empty structure it breaks at once with the local
     * still null, which leads to MissingFieldException below.
     */
    override fun deserialize(decoder: Decoder): UserSessionRoutes.GetStreamChatDetail = decoder.decodeStructure(descriptor) {
        var channelId: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> channelId = decodeStringElement(descriptor, index)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // The elvis throw turns the nullable local into the non-null constructor argument and
        // reports the missing element under the descriptor's serial name.
        UserSessionRoutes.GetStreamChatDetail(
            channelId = channelId ?: throw MissingFieldException("channelId", descriptor.serialName),
        )
    }
}
