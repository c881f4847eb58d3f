/*
 * Converts the Web route to and from a structure of two required strings, title at index 0 and url
 * at index 1. The descriptor, childSerializers, serialize and deserialize all depend on that index
 * assignment. Decoding reads elements in any order into nullable locals until DECODE_DONE, then
 * builds the route, throwing MissingFieldException for an absent element or UnknownFieldException
 * for an unexpected index.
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
object WebRouteSerializer : GeneratedSerializer<UserSessionRoutes.Web> {
    /**
     * Both elements are marked not optional. title comes first, so it is also the first element
     * written by serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.Web", this, 2).apply {
        addElement("title", false)
        addElement("url", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
    )

    override fun serialize(encoder: Encoder, value: UserSessionRoutes.Web) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.title)
            encodeStringElement(descriptor, 1, value.url)
        }
    }

    /**
     * Each index the format reports is dispatched to its local. Input with url before title yields
     * 1, then 0, then DECODE_DONE, leaving both locals filled.
     */
    override fun deserialize(decoder: Decoder): UserSessionRoutes.Web = decoder.decodeStructure(descriptor) {
        var title: String? = null
        var url: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> title = decodeStringElement(descriptor, index)
                1 -> url = decodeStringElement(descriptor, index)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // The constructor's arguments are written url first, so when both elements are absent the
        // exception names url rather than title, even though title has the lower index.
        UserSessionRoutes.Web(
            url = url ?: throw MissingFieldException("url", descriptor.serialName),
            title = title ?: throw MissingFieldException("title", descriptor.serialName),
        )
    }
}
