/*
 * Converts the GetStreamAddFriends route to and from a structure holding a required channelId
 * string and a required members list of strings. A single list serializer instance is shared by
 * childSerializers, serialize and deserialize, so all three agree on how element 1 is written and
 * read. Decoding loops over the element indexes the format reports, in any order, and keeps each
 * result in a nullable local until DECODE_DONE. It then builds the route, failing if either
 * element never appeared.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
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
object GetStreamAddFriendsRouteSerializer : GeneratedSerializer<UserSessionRoutes.GetStreamAddFriends> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.GetStreamAddFriends", this, 2).apply {
        addElement("channelId", false)
        addElement("members", false)
    }

    /**
     * Element 1 is a nested list, so it needs a serializer object instead of a primitive encode
     * call. Keeping one instance avoids building a new ListSerializer on every call.
     */
    private val membersSerializer: KSerializer<List<String>> = ListSerializer(String.serializer())

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        membersSerializer,
    )

    override fun serialize(encoder: Encoder, value: UserSessionRoutes.GetStreamAddFriends) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.channelId)
            encodeSerializableElement(descriptor, 1, membersSerializer, value.members)
        }
    }

    override fun deserialize(decoder: Decoder): UserSessionRoutes.GetStreamAddFriends = decoder.decodeStructure(descriptor) {
        var channelId: String? = null
        var members: List<String>? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> channelId = decodeStringElement(descriptor, index)
                // The value already decoded for members is passed as the previous value. It is
                // null on the first occurrence; whether a second occurrence merges with the
                // earlier list or replaces it is left to the format and the list serializer.
                1 -> members = decodeSerializableElement<List<String>>(descriptor, index, membersSerializer, members)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // An empty members list is a present value and passes the null check; only an absent
        // element raises MissingFieldException. channelId is checked first, so it is the one
        // reported when both are missing.
        UserSessionRoutes.GetStreamAddFriends(
            channelId = channelId ?: throw MissingFieldException("channelId", descriptor.serialName),
            members = members ?: throw MissingFieldException("members", descriptor.serialName),
        )
    }
}
