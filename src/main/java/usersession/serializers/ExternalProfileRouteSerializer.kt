/*
 * Converts the ExternalProfile route to and from a one-element structure, the required string
 * userId, for any kotlinx.serialization format. The descriptor fixes the element's name and its
 * index 0, and childSerializers reports the string serializer at that same position. Both
 * serialize and deserialize address the element by that index. Decoding reads elements in whatever
 * order the format reports them and builds the route only after the format signals the end of the
 * structure.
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
object ExternalProfileRouteSerializer : GeneratedSerializer<UserSessionRoutes.ExternalProfile> {
    /**
     * The false flag marks userId as not optional, so the format treats it as required and the
     * descriptor's serial name identifies the route type in error messages.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ExternalProfile", this, 1).apply {
        addElement("userId", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
    )

    override fun serialize(encoder: Encoder, value: UserSessionRoutes.ExternalProfile) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.userId)
        }
    }

    /**
     * If userId never appears, the local stays null and MissingFieldException is raised with the
     * descriptor's serial name. A repeated userId overwrites the earlier value. Any index other
     * than 0 or DECODE_DONE fails as an unknown field.
     */
    override fun deserialize(decoder: Decoder): UserSessionRoutes.ExternalProfile = decoder.decodeStructure(descriptor) {
        var userId: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> userId = decodeStringElement(descriptor, index)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        UserSessionRoutes.ExternalProfile(
            userId = userId ?: throw MissingFieldException("userId", descriptor.serialName),
        )
    }
}
