/*
 * Converts a ProfileEditItem to and from one required element, screen, which holds a WizardScreen.
 * Both directions use the serializer at position 0 of ProfileEditItem.serializers, which
 * childSerializers also reports, so all three must refer to the same entry. serialize writes the
 * shared UserSessionRoutes part and then screen on every call. deserialize reads until the decoder
 * is done, marks screen with bit 1 of a mask, and hands the mask and the value to the constructor.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.ProfileEditItem
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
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
object ProfileEditItemSerializer : GeneratedSerializer<ProfileEditItem> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ProfileEditItem", this, 1).apply {
        addElement("screen", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ProfileEditItem.serializers[0])
    }

    override fun serialize(encoder: Encoder, value: ProfileEditItem) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            // Runs before screen is written, so the shared part comes first.
            UserSessionRoutes.`write$Self`(value, this, descriptor)
            encodeSerializableElement(
                descriptor,
                0,
                ProfileEditItem.serializers[0],
                value.screen
            )
        }
    }

    override fun deserialize(decoder: Decoder): ProfileEditItem {
        val descriptor = descriptor
        var bitMask0 = 0
        var local0: WizardScreen? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // The current local0 is passed as the previous value, so a repeated screen
                        // element is decoded with the earlier result available; the last one read
                        // is kept.
                        local0 = decodeSerializableElement(
                            descriptor,
                            0,
                            ProfileEditItem.serializers[0],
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
        // Without a screen element, local0 is still null and the mask is 0.
        return ProfileEditItem(bitMask0, local0)
    }
}
