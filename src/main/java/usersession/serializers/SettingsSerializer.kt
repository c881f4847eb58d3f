/*
 * Converts a Settings route to and from a structure with one optional element, destinations, of
 * type SettingDestinations. The element's serializer is taken from Settings.childSerializers, so
 * childSerializers, serialize and deserialize all use the same entry at index 0. serialize passes
 * the open encoder to UserSessionRoutes.write$Self and then writes destinations only when needed.
 * deserialize may see no element at all, in which case destinations stays null and the mask bit
 * stays clear for the constructor.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.Settings
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import co.landero.luzia.core.navigation.usersession.model.SettingDestinations
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object SettingsSerializer : kotlinx.serialization.internal.GeneratedSerializer<Settings> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

    init {
        val serialDescriptor: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor =
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.Settings",
                this,
                1
            ).apply {
                // true marks destinations as optional in the descriptor, matching the encoder
                // below, which may leave it out.
                this.addElement("destinations", true)
            }
        this.descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Settings.childSerializers[0])
    }

    override fun serialize(encoder: Encoder, value: Settings) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        UserSessionRoutes.`write$Self`(
            value,
            compositeEncoder,
            descriptor
        )
        // The element is optional: it is only written when it differs from its default.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) ||
            value.destinations != SettingDestinations.NONE
        ) {
            // For example, with destinations equal to NONE and a format that does not ask for
            // defaults, this call is skipped and nothing is written for index 0.
            compositeEncoder.encodeSerializableElement(
                descriptor,
                0,
                Settings.childSerializers[0],
                value.destinations
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Settings {
        var destinations: SettingDestinations? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        // This is the same Settings.childSerializers array used on output, so both directions use
        // one serializer for destinations.
        val serializers = Settings.childSerializers
        var readMore = 1
        // Bit mask of the elements that were read.
        var seenMask = 0
        while (readMore != 0) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    readMore = 0
                }

                0 -> {
                    // The current value, null on the first read, is passed as the previous value,
                    // and the result is cast back to SettingDestinations?.
                    destinations = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0],
                        destinations
                    ) as SettingDestinations?
                    seenMask = seenMask or 1
                }

                else -> {
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return Settings(
            destinations = destinations,
            seen1 = seenMask,
        )
    }
}
