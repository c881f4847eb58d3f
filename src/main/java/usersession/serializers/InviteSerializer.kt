/*
 * Converts Invite to and from a structure of five required elements. cid, name and memberCount are
 * strings, image is a nullable string, and source is a GroupJoinSource handled by the serializer
 * stored at Invite.serializers[4]. serialize always writes all five in index order after
 * UserSessionRoutes.write$Self. deserialize collects them in whatever order the decoder yields and
 * passes a five-bit mask with the values to the Invite constructor.
 */
package usersession.serializers

import Ts.KSerializer
import Vs.SerialDescriptor
import Ws.CompositeDecoder
import Ws.Decoder
import Xs.GeneratedSerializer
import Xs.PluginGeneratedSerialDescriptor
import Xs.StringSerializer
import co.landero.luzia.core.navigation.usersession.Invite
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import co.landero.luzia.core.navigation.usersession.model.GroupJoinSource
import he.Encoder
import he.nullable
import kotlinx.serialization.UnknownFieldException

object InviteSerializer : GeneratedSerializer<Invite> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.Invite", this, 5)
            .apply {
                // All five are marked non-optional, including image, so a null image is still a
                // present element rather than an omitted one.
                addElement("cid", false)
                addElement("name", false)
                addElement("memberCount", false)
                addElement("image", false)
                addElement("source", false)
            }

    /**
     * The order must match element indices 0 to 4. The last entry is the same
     * Invite.serializers[4] used for source when encoding and decoding, so all three places must
     * change together.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, StringSerializer, StringSerializer, StringSerializer.nullable, Invite.serializers[4])

    override fun serialize(
        encoder: Encoder,
        value: Invite,
    ) {
        val output = encoder.beginStructure(descriptor)
        UserSessionRoutes.`write$Self`(value, output, descriptor)
        output.encodeStringElement(descriptor, 0, value.cid)
        output.encodeStringElement(descriptor, 1, value.name)
        // memberCount is a string element, not a number.
        output.encodeStringElement(descriptor, 2, value.memberCount)
        // Written even when image is null, since element 3 has no default and no
        // shouldEncodeElementDefault guard.
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.image)
        output.encodeSerializableElement(descriptor, 4, Invite.serializers[4], value.source)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Invite {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var cid: String? = null
        var name: String? = null
        var memberCount: String? = null
        // A null image here can mean either an explicit null in the input or a missing key; bit 8
        // in seen tells the two apart.
        var image: String? = null
        var source: GroupJoinSource? = null
        while (true) {
            when (val elementIndex = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    cid = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    name = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    memberCount = input.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    image = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, image)
                    // Each index i sets bit 2^i, so input with cid, name, memberCount and source
                    // but no image gives 1+2+4+16 = 23.
                    seen = seen or 8
                }
                4 -> {
                    // The previously decoded source, or null on the first read, is handed to the
                    // decoder as the prior value for this element.
                    source = input.decodeSerializableElement(descriptor, 4, Invite.serializers[4], source)
                    seen = seen or 16
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(descriptor)
        // The seen mask lets the constructor reject missing required fields
        return Invite(seen, cid, name, memberCount, image, source)
    }
}
