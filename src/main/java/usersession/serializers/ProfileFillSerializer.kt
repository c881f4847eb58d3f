/*
 * Converts a ProfileFill route to and from one required element, policy, which holds a
 * ProfileFillPolicy. Its serializer is the entry at position 0 of ProfileFill.serializers, and
 * childSerializers, serialize and deserialize all use it. Encoding writes the shared
 * UserSessionRoutes part and then policy on every call. Decoding loops over element indices until
 * the decoder reports the end. It sets bit 1 of a mask when policy is read and passes the mask and
 * the value to the ProfileFill constructor.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.ProfileFill
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(InternalSerializationApi::class)
object ProfileFillSerializer : GeneratedSerializer<ProfileFill> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ProfileFill", this, 1).apply {
        addElement("policy", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ProfileFill.serializers[0])
    }

    override fun serialize(encoder: Encoder, value: ProfileFill) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            // Called before policy, so any shared UserSessionRoutes output comes first.
            UserSessionRoutes.`write$Self`(value, this, descriptor)
            encodeSerializableElement(
                descriptor,
                0,
                ProfileFill.serializers[0],
                value.policy
            )
        }
    }

    override fun deserialize(decoder: Decoder): ProfileFill {
        val descriptor = descriptor
        var bitMask0 = 0
        var local0: ProfileFillPolicy? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // Passing local0 as the previous value lets a repeated policy element see
                        // what was decoded before; the assignment keeps the last one read.
                        local0 = decodeSerializableElement(
                            descriptor,
                            0,
                            ProfileFill.serializers[0],
                            local0
                        ); bitMask0 = bitMask0 or 1
                    }

                    // DECODE_DONE ends the loop; an index other than 0 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // If policy never arrived, local0 is null and the mask is 0.
        return ProfileFill(bitMask0, local0)
    }
}
