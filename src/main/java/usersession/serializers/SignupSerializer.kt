/*
 * Converts a Signup route to and from a structure with one optional boolean element,
 * showDeleteConfirmation, at index 0. The descriptor from init is shared by both directions.
 * serialize lets UserSessionRoutes.write$Self write into the open structure, then writes the
 * boolean only when it is true or the format asks for defaults. deserialize starts from false, so
 * an absent element decodes as false with an empty mask.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.Signup
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object SignupSerializer : kotlinx.serialization.internal.GeneratedSerializer<Signup> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

    init {
        val serialDescriptor: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor =
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.Signup",
                this,
                1
            ).apply {
                // true declares the element optional, matching the encoder that may omit it.
                this.addElement("showDeleteConfirmation", true)
            }
        this.descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            kotlinx.serialization.internal.BooleanSerializer,
        )
    }

    override fun serialize(encoder: Encoder, value: Signup) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        UserSessionRoutes.`write$Self`(
            value,
            compositeEncoder,
            descriptor
        )
        // The element is optional: it is only written when it differs from its default.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.showDeleteConfirmation) {
            // With showDeleteConfirmation false and defaults not requested, the condition fails,
            // so a false value produces no element at all.
            compositeEncoder.encodeBooleanElement(descriptor, 0, value.showDeleteConfirmation)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Signup {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var readMore = true
        // Bit mask of the elements that were read.
        var seenMask = 0
        // Starting at false lets the route be built even when the element never appears. The mask
        // then stays 0, so the constructor can see that it was absent.
        var showDeleteConfirmation = false
        while (readMore) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    readMore = false
                }

                0 -> {
                    showDeleteConfirmation = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                else -> {
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return Signup(
            showDeleteConfirmation = showDeleteConfirmation,
            seen1 = seenMask,
        )
    }
}
