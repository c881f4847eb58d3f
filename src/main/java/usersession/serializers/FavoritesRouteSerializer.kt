/*
 * Converts the Favorites route to and from a two-element structure: a personalityId string and an
 * isLannoTor boolean. The descriptor, childSerializers, serialize and deserialize all rely on the
 * same index assignment, so reordering elements in one place means changing every place. Encoding
 * writes both elements in index order. Decoding accepts them in any order the format reports,
 * holds each in a nullable local, and builds the route only after DECODE_DONE, rejecting the input
 * if either element is absent.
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
object FavoritesRouteSerializer : GeneratedSerializer<UserSessionRoutes.Favorites> {
    /**
     * Index 0 is the personalityId string and index 1 is the isLannoTor boolean, matching the
     * order in childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.Favorites", this, 2).apply {
        addElement("personalityId", false)
        addElement("isLannoTor", false)
    }

    /**
     * Must list serializers in the descriptor's index order, String for 0 and Boolean for 1, or
     * formats that inspect children will pair the wrong types.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Boolean.serializer(),
    )

    override fun serialize(encoder: Encoder, value: UserSessionRoutes.Favorites) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.personalityId)
            encodeBooleanElement(descriptor, 1, value.isLannoTor)
        }
    }

    /**
     * Elements may arrive in any order. For input with isLannoTor written before personalityId,
     * the loop sees index 1, then 0, then DECODE_DONE, and fills both locals before the
     * constructor runs.
     */
    override fun deserialize(decoder: Decoder): UserSessionRoutes.Favorites = decoder.decodeStructure(descriptor) {
        var personalityId: String? = null
        var isLannoTor: Boolean? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> personalityId = decodeStringElement(descriptor, index)
                1 -> isLannoTor = decodeBooleanElement(descriptor, index)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // Named arguments are evaluated in the order written here, so when both elements are
        // absent the exception names isLannoTor rather than personalityId.
        UserSessionRoutes.Favorites(
            isLannoTor = isLannoTor ?: throw MissingFieldException("isLannoTor", descriptor.serialName),
            personalityId = personalityId ?: throw MissingFieldException("personalityId", descriptor.serialName),
        )
    }
}
