/*
 * Converts a DynamicToolRoute to and from a structure with two required string elements, toolId at
 * index 0 and origin at index 1. The descriptor built in init, childSerializers and both methods
 * share these indices, so reordering one without the others mismatches names and values.
 * Serializing hands the open structure to UserSessionRoutes.write$Self first, then writes both
 * strings in index order. Deserializing accepts the elements in any order the decoder yields them
 * and records each in a bit mask that is passed to the constructor.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.DynamicToolRoute
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object DynamicToolSerializer : kotlinx.serialization.internal.GeneratedSerializer<DynamicToolRoute> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

    init {
        // Two elements are declared, matching the two addElement calls, and both are marked
        // non-optional.
        val serialDescriptor: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor =
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.DynamicTool",
                this,
                2
            ).apply {
                this.addElement("toolId", false)
                this.addElement("origin", false)
            }
        this.descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer,
        )
    }

    override fun serialize(encoder: Encoder, value: DynamicToolRoute) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        UserSessionRoutes.`write$Self`(
            value,
            compositeEncoder,
            descriptor
        )
        compositeEncoder.encodeStringElement(descriptor, 0, value.toolId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.origin)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DynamicToolRoute {
        var toolId: String? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        var readMore = 1
        // Bit mask of the elements that were read.
        var seenMask = 0
        var origin: String? = null
        // Each index sets its own bit. Reading both gives 1 or 2 = 3, and reading only origin
        // gives 2, so the constructor can tell which one was absent. A repeated index overwrites
        // the earlier value and leaves the mask unchanged.
        while (readMore != 0) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    readMore = 0
                }

                0 -> {
                    toolId = compositeDecoder.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                1 -> {
                    origin = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }

                else -> {
                    // Any index other than 0, 1 or -1 ends decoding with an exception instead of
                    // being skipped.
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return DynamicToolRoute(
            toolId = toolId,
            origin = origin,
            seen1 = seenMask,
        )
    }
}
