/*
 * Converts the GetStreamRenameGroup route to and from a structure of two required strings,
 * channelId and name. The descriptor fixes channelId at index 0 and name at index 1.
 * childSerializers, serialize and deserialize all use those same positions. Decoding gathers the
 * elements in whatever order the format reports and constructs the route only after DECODE_DONE,
 * throwing if an element is absent or an unexpected index appears.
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
object GetStreamRenameGroupRouteSerializer : GeneratedSerializer<UserSessionRoutes.GetStreamRenameGroup> {
    /**
     * Both elements are marked not optional. Their order here defines the indexes that every other
     * member of this serializer assumes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.GetStreamRenameGroup", this, 2).apply {
        addElement("channelId", false)
        addElement("name", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
    )

    override fun serialize(encoder: Encoder, value: UserSessionRoutes.GetStreamRenameGroup) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.channelId)
            encodeStringElement(descriptor, 1, value.name)
        }
    }

    /**
     * Elements may arrive in either order. For input giving name before channelId, the loop sees
     * 1, then 0, then DECODE_DONE. If an element repeats, its later value replaces the earlier
     * one.
     */
    override fun deserialize(decoder: Decoder): UserSessionRoutes.GetStreamRenameGroup = decoder.decodeStructure(descriptor) {
        var channelId: String? = null
        var name: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> channelId = decodeStringElement(descriptor, index)
                1 -> name = decodeStringElement(descriptor, index)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // channelId is checked first, so when both elements are missing the exception names
        // channelId, not name.
        UserSessionRoutes.GetStreamRenameGroup(
            channelId = channelId ?: throw MissingFieldException("channelId", descriptor.serialName),
            name = name ?: throw MissingFieldException("name", descriptor.serialName),
        )
    }
}
