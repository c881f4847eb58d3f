/*
 * Reads and writes a LannoTorEditionRoute as a structure holding its id string at element index 0.
 * The descriptor is created once in init and shared by serialize and deserialize, which must each
 * begin and end a structure on it. On output, UserSessionRoutes.write$Self receives the open
 * encoder before id is written. On input, the id and a bit mask of the elements read are collected
 * and given to the route's constructor.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.LannoTorEditionRoute
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for LannoTorEditionRoute, which has a single required string element "id".
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object LannoTorEditionSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<LannoTorEditionRoute> {
    /**
     * Declared without an initializer, so it must be assigned in init before either method can
     * run.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

    init {
        val serialDescriptor: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor =
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.LannoTorEdition",
                this,
                1
            ).apply {
                this.addElement("id", false)
            }
        this.descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            kotlinx.serialization.internal.StringSerializer,
        )
    }

    override fun serialize(encoder: Encoder, value: LannoTorEditionRoute) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        UserSessionRoutes.`write$Self`(
            value,
            compositeEncoder,
            descriptor
        )
        compositeEncoder.encodeStringElement(descriptor, 0, value.id)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LannoTorEditionRoute {
        var id: String? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        var readMore = 1
        // Bit mask of the elements that were read.
        var seenMask = 0
        while (readMore != 0) {
            // decodeElementIndex returns -1 once the structure has no more elements. An empty
            // structure leaves id null with the mask at 0.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    readMore = 0
                }

                0 -> {
                    id = compositeDecoder.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                else -> {
                    // Indexes beyond the one declared element are rejected with
                    // UnknownFieldException rather than ignored.
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return LannoTorEditionRoute(
            id = id,
            seen1 = seenMask,
        )
    }
}
